package app.ui.handlers;

import android.view.View;

import app.ui.AppUtils;
import ge.project.barassociation.activity.ForgotPwdActivity;

public class ForgotPwdClickListener implements View.OnClickListener{

    public final ForgotPwdActivity activity;

    public ForgotPwdClickListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * The field text is stored first, then validated against that stored copy.
     */
    @Override
    public void onClick(View v) {
        //Get data to validate
        ForgotPwdActivity.setEmail(activity, ForgotPwdActivity.getEmailField(activity).getText().toString());

        //Validate fields
        if(AppUtils.validateField(ForgotPwdActivity.getEmailField(activity), ForgotPwdActivity.getEmail(activity))){
            // Reached only when validateField passes. Sending is set false before sendVerification runs.
            ForgotPwdActivity.setSending(activity, false);
            activity.sendVerification();
        }
    }
}
