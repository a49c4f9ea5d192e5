/*
 * Starts a login when the submit button is tapped. It copies the phone number and password field
 * texts into LoginActivity, then checks the number, the device id and the password, in that order.
 * login is called only when all three pass.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.AppUtils;
import ge.project.barassociation.activity.LoginActivity;

/**
 * The Class LoginSubmitClickListener.
 */
public class LoginSubmitClickListener implements View.OnClickListener {

    /**
     * The activity.
     */
    public final LoginActivity activity;

    /**
     * Instantiates a new login submit click listener.
     *
     * @param activity the activity
     */
    public LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The texts are stored before validation, so the activity holds the latest input even when
        // a check fails.
        LoginActivity.setPhoneNumber(activity, LoginActivity.getNumberField(activity).getText().toString());
        LoginActivity.setPassword(activity, LoginActivity.getPasswordField(activity).getText().toString());
        if (AppUtils.isValidNumber(LoginActivity.getNumberField(activity), LoginActivity.getPhoneNumber(activity))) {
            if (AppUtils.isNotEmpty(LoginActivity.getDeviceId(activity))) {
                if (AppUtils.isValidPassword(activity, LoginActivity.getPassword(activity), LoginActivity.getPasswordField(activity))) {
                    activity.login();
                }
            }
        }
    }

}
