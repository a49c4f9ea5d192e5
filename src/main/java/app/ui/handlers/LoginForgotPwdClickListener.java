package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.ForgotPwdActivity;
import ge.project.barassociation.activity.LoginActivity;

/**
 * The Class LoginForgotPwdClickListener.
 */
public class LoginForgotPwdClickListener implements View.OnClickListener {

    /**
     * The activity.
     */
    public final LoginActivity activity;

    /**
     * Instantiates a new login forgot pwd click listener.
     *
     * @param activity the activity
     */
    public LoginForgotPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login is not finished and stays on the back stack, so leaving the forgot-password screen
        // returns here.
        Intent intent = new Intent(activity, ForgotPwdActivity.class);
        activity.startActivity(intent);
    }
}
