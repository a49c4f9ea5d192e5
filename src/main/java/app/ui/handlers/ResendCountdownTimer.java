/*
 * Counts down the wait before the forgot-password screen allows a resend. It shows the remaining
 * time as text on the resend button, then re-enables the button with the resend label when time
 * runs out.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.ForgotPwdActivity;

/**
 * The Class ResendCountdownTimer.
 */
public class ResendCountdownTimer extends CountDownTimer {

    /**
     * The minutes.
     */
    public long minutes;

    /**
     * The seconds.
     */
    public long seconds;

    /**
     * The activity.
     */
    public final ForgotPwdActivity activity;

    /**
     * Instantiates a new resend countdown timer.
     *
     * @param activity          the activity
     * @param millisInFuture    the millis in future
     * @param countDownInterval the count down interval
     */
    public ResendCountdownTimer(ForgotPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish also asks the activity to cancel its resend timer before restoring the button.
        ForgotPwdActivity.cancelResendTimer(activity);
        ForgotPwdActivity.getResendButton(activity).setEnabled(true);
        ForgotPwdActivity.getResendButton(activity).setText(activity.getResources().getString(R.string.resend));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the remaining time on the resend button as mm:ss
        long time = (millisUntilFinished / 1000);
        // Integer division drops the partial second. For example, 125400 ms left gives time 125,
        // minutes 2 and seconds 5, shown as "02:05".
        if (time > 59) {
            minutes = time / 60;
            seconds = time % 60;
            if (seconds > 9)
                ForgotPwdActivity.getResendButton(activity).setText("0".concat(String.valueOf(minutes)).concat(":").concat(String.valueOf(seconds)));
            else
                ForgotPwdActivity.getResendButton(activity).setText("0".concat(String.valueOf(minutes)).concat(":0").concat(String.valueOf(seconds)));
        } else if (time != 0) {
            // Under a minute, 45 seconds shows as "00:45" and 7 seconds as "00:07".
            if (time > 9)
                ForgotPwdActivity.getResendButton(activity).setText("00:".concat(String.valueOf(time)));
            else
                ForgotPwdActivity.getResendButton(activity).setText("00:0".concat(String.valueOf(time)));
        } else {
            // When less than one second remains, time is 0, and the button is enabled with the
            // resend label before onFinish runs.
            ForgotPwdActivity.getResendButton(activity).setEnabled(true);
            ForgotPwdActivity.getResendButton(activity).setText(activity.getResources().getString(R.string.resend));
        }
    }

}
