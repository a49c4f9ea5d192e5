/*
 * Click handler that closes the forgot-password activity's OTP dialog; when no dialog is held yet,
 * the click does nothing.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.ForgotPwdActivity;

public class ForgotPwdDismissClickListener implements View.OnClickListener
{
    public final ForgotPwdActivity activity;


    public ForgotPwdDismissClickListener(ForgotPwdActivity forgotPwdActivity) {
        this.activity = forgotPwdActivity;
    }

    @Override
    public void onClick(View view)
    {
        if(ForgotPwdActivity.getOtpDialog(activity) != null)
        {
            ForgotPwdActivity.getOtpDialog(activity).dismiss();
        }

    }
}
