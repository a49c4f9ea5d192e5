package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import b.a.a.l;
import b.a.a.m;

import app.ui.AppUtils;
import app.ui.handlers.ForgotPwdClickListener;
import app.ui.handlers.ForgotPwdDismissClickListener;
import app.ui.handlers.ForgotPwdResendClickListener;
import app.ui.handlers.ForgotPwdSubmitter;
import app.ui.handlers.ForgotPwdVerifyClickListener;
import app.ui.handlers.ResendCountdownTimer;

import advocate.api.AdvocateApi;

import i.b_2;
import i.w;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandRegular;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes an email, then shows an OTP dialog whose resend button is held back by a countdown.
 */
public class ForgotPwdActivity extends m {
    public EditText emailField;
    public Button verifyButton;
    public Button verifyOtpButton;
    public Button cancelButton;
    public Button resendButton;

    public EditText otpField;
    public QuicksandRegular timerText;
    public CountDownTimer timer;
    public Handler handler;
    public Runnable task;

    public ProgressDialog progressDialog;
    public l otpDialog;
    public Map<String,String> params;
    public JSONObject json;
    public b_2 apiCall;
    public w httpClient;
    public AdvocateApi apiResponse;
    public Object response = null;
    public LayoutInflater inflater;

    public View dialogView;

    public boolean isSending = false;

    public String email = null;
    public String password = null;

    public String mobileNumber;
    public String userId;
    public String authCode;
    public String token = null;
    public HashMap<String,String> headers;

    /**
     * Static, so handlers holding the activity can stop the countdown. Clearing the field marks
     * that no countdown is running, and a second call does nothing.
     */
    public static void cancelResendTimer(ForgotPwdActivity activity) {
        CountDownTimer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
            activity.timer = null;
        }
    }

    /**
     * Does nothing when mobileNumber is empty. "main" builds and shows a new dialog. Any other
     * type only refreshes the text of the existing one and restarts the countdown. A null type
     * throws NullPointerException.
     */
    public final void showOtpDialog(String type,View view, String code){
        authCode = code;
        if (AppUtils.isNotEmpty(mobileNumber)){
            if (AppUtils.isNetworkAvailable(ForgotPwdActivity.this)){
                if (type.equalsIgnoreCase("main")) {

                    inflater = LayoutInflater.from(this);
                    dialogView = inflater.inflate(R.layout.dialog_otp,null);
                    otpDialog = new l.a_2(this).a();
                    otpDialog.setCancelable(false);
                    otpField = dialogView.findViewById(R.id.edtOtp);
                    timerText = dialogView.findViewById(R.id.tvNo);
                    verifyOtpButton = dialogView.findViewById(R.id.btnOVerify);
                    resendButton = dialogView.findViewById(R.id.reSend);
                    cancelButton = dialogView.findViewById(R.id.btnCancel);

                    // startResendCountdown uses resendButton, so it must follow the findViewById
                    // calls above.
                    startResendCountdown();

                    QuicksandRegular tv = timerText;

                    c.a.a.a.a_2.a(new StringBuilder().append(getResources().getString(R.string.ocontent2)).append(" "), mobileNumber, tv);

                    verifyOtpButton.setOnClickListener(new ForgotPwdVerifyClickListener(this));
                    cancelButton.setOnClickListener(new ForgotPwdDismissClickListener(this));
                    resendButton.setOnClickListener(new ForgotPwdResendClickListener(this));
                    // sets the dialog's content view
                    otpDialog.c.b(dialogView);
                    l dialog = otpDialog;
                    dialog.show();
                }
                else {
                    QuicksandRegular tv = timerText;
                    // timerText is still null if the "main" dialog was never built.
                    if (tv != null)
                        c.a.a.a.a_2.a(new StringBuilder().append(getResources().getString(R.string.ocontent2)), mobileNumber, tv);
                }
                startResendCountdown();
            }
            else
            AppUtils.showMessage(view,getResources().getString(R.string.noint));
        }
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        handler = new Handler(getMainLooper());
        emailField = findViewById(R.id.edtEmail);
        verifyButton = findViewById(R.id.btnVerify);
        verifyButton.setOnClickListener(new ForgotPwdClickListener(this));
    }

    /**
     * The resend button is shown but disabled at the start. 10000 ms in 1000 ms steps gives ten
     * ticks.
     */
    public final void startResendCountdown() {
        resendButton.setVisibility(View.VISIBLE);
        resendButton.setEnabled(false);

        timer = new ResendCountdownTimer(ForgotPwdActivity.this,10000L,1000L).start();
    }

    /**
     * The submitter is posted to the main looper, so it runs on the UI thread after the current
     * click handler returns.
     */
    public final void sendVerification() {
        if (AppUtils.isNetworkAvailable(ForgotPwdActivity.this)){
            task = new ForgotPwdSubmitter(this);
            Runnable runnable = task;
            if (handler == null){
                handler = new Handler(getMainLooper());
            }
            handler.post(runnable);
        }
        else {
            AppUtils.showMessage((View) findViewById(R.id.pfCL),getResources().getString(R.string.noint));
        }
    }

   @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
   }

   @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its window once the activity is
        // destroyed.
        if (otpDialog != null){
            if (otpDialog.isShowing())
                otpDialog.dismiss();
        }
        AppUtils.dismissProgress(progressDialog);
   }

}
