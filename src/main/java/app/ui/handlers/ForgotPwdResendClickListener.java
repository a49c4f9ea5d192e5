/*
 * Resend click handler: it raises the activity's sending flag before asking for a new
 * verification, so the response callback then opens the OTP dialog in "dialog" mode.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.ForgotPwdActivity;

public class ForgotPwdResendClickListener implements View.OnClickListener
{
    public final ForgotPwdActivity activity;

    public ForgotPwdResendClickListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ForgotPwdActivity.setSending(activity,true);
        activity.sendVerification();
    }
}
