/*
 * Checks the code typed in the OTP dialog against the OTP that the forgot-password response
 * callback stored, and on a match moves on to setting a new password.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.ui.AppUtils;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.ForgotPwdActivity;
import ge.project.barassociation.activity.NewPwdActivity;

public class ForgotPwdVerifyClickListener implements View.OnClickListener
{
    public final ForgotPwdActivity activity;

    public ForgotPwdVerifyClickListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The typed text is trimmed and saved as the activity's auth code. So " 1234 " typed
        // against a stored "1234" is accepted.
        ForgotPwdActivity.setAuthCode(activity,ForgotPwdActivity.getOtpField(activity).getText().toString().trim());

        // Acceptance needs a non-empty code of exactly four characters that equals the stored OTP.
        if (AppUtils.isNotEmpty(ForgotPwdActivity.getAuthCode(activity)) && ForgotPwdActivity.getAuthCode(activity).length() == 4 && ForgotPwdActivity.getAuthCode(activity).equals(ForgotPwdActivity.getOtp(activity)))
        {
            // On a match, the dialog and the resend timer are stopped. NewPwdActivity then starts
            // with type forgotPwd and the email, and this activity finishes so Back does not
            // return to it.
            ForgotPwdActivity.getOtpDialog(activity).dismiss();
            ForgotPwdActivity.cancelResendTimer(activity);
            Intent intent = new Intent(activity, NewPwdActivity.class);
            intent.putExtra("type","forgotPwd");
            intent.putExtra("email",ForgotPwdActivity.getEmail(activity));
            activity.startActivity(intent);
            activity.finish();
        }
        else
        {
            // The mismatch message is anchored to a view inside the dialog, so the snackbar
            // appears within it.
            AppUtils.showSnackbar(ForgotPwdActivity.getDialogView(activity).findViewById(R.id.dOtpLL),activity.getResources().getString(R.string.notValidOtp));

        }

    }
}
