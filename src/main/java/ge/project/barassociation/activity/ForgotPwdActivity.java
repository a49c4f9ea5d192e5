/*
 * Drives a forgot-password screen. The verify button's listener starts the flow, and
 * sendVerification posts a ForgotPwdSubmitter runnable to a main-looper handler when the network
 * is available. showOtpDialog either builds and shows a non-cancelable OTP dialog or refreshes its
 * text, then starts a 10-second resend countdown. Handler classes read and write the request and
 * response state through public fields and static get/set pairs, and onDestroy closes any dialog
 * still open.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppUtils;
import app.ui.handlers.ForgotPwdClickListener;
import app.ui.handlers.ForgotPwdDismissClickListener;
import app.ui.handlers.ForgotPwdResendClickListener;
import app.ui.handlers.ForgotPwdSubmitter;
import app.ui.handlers.ForgotPwdVerifyClickListener;
import app.ui.handlers.ResendCountdownTimer;

import advocate.api.AdvocateApi;

import retrofit2.Call;
import retrofit2.Retrofit;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandRegular;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPwdActivity extends AppCompatActivity {
    public EditText emailField;
    public Button verifyButton;
    public Button verifyOtpButton;
    public Button cancelButton;
    public Button resendButton;

    public EditText otpField;
    public QuicksandRegular timerText;
    /**
     * The running resend countdown, or null after cancelResendTimer; startResendCountdown
     * overwrites it, so it holds only the newest timer.
     */
    public CountDownTimer timer;
    public Handler handler;
    public Runnable task;

    public ProgressDialog progressDialog;
    public AlertDialog otpDialog;
    /**
     * This request and response state (params, json, apiCall, httpClient, apiResponse, response)
     * is filled from outside the activity through the static accessors below.
     */
    public Map<String,String> params;
    public JSONObject json;
    public Call apiCall;
    public Retrofit httpClient;
    public AdvocateApi apiResponse;
    public Object response = null;
    public LayoutInflater inflater;

    public View dialogView;

    /**
     * Starts false and is changed only through isSending/setSending.
     */
    public boolean isSending = false;

    public String email = null;
    public String password = null;

    public String mobileNumber;
    public String userId;
    public String authCode;
    public String otp;
    public String message;
    public String status;
    public String responseBody;
    public String token = null;
    public HashMap<String,String> headers;

    /**
     * Static so handler classes can call it with the activity; the null check makes repeated calls
     * harmless, and clearing the field records that no countdown runs.
     */
    public static void cancelResendTimer(ForgotPwdActivity activity) {
        CountDownTimer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
            activity.timer = null;
        }
    }

    /**
     * The code is stored in otp before any check, so it is kept even when nothing is shown. An
     * empty mobile number makes the method do nothing with no message, and a null type throws at
     * equalsIgnoreCase once number and network pass.
     */
    public final void showOtpDialog(String type,View view, String code){
        otp = code;
        if (AppUtils.isNotEmpty(mobileNumber)){
            if (AppUtils.isNetworkAvailable(ForgotPwdActivity.this)){
                if (type.equalsIgnoreCase("main")) {

                    inflater = LayoutInflater.from(this);
                    // The layout is inflated with no parent because AlertDialog.setView attaches
                    // it.
                    dialogView = inflater.inflate(R.layout.dialog_otp,null);
                    otpDialog = new AlertDialog.Builder(this).create();
                    // Non-cancelable, so back and outside taps don't close it, and only the
                    // dialog's own buttons do.
                    otpDialog.setCancelable(false);
                    otpField = dialogView.findViewById(R.id.edtOtp);
                    timerText = dialogView.findViewById(R.id.tvNo);
                    verifyOtpButton = dialogView.findViewById(R.id.btnOVerify);
                    resendButton = dialogView.findViewById(R.id.reSend);
                    cancelButton = dialogView.findViewById(R.id.btnCancel);

                    QuicksandRegular tv = timerText;

                    // The text is the ocontent2 string, a space and the number; for example "Code
                    // sent to" and "555123" give "Code sent to 555123".
                    tv.setText(new StringBuilder().append(getResources().getString(R.string.ocontent2)).append(" ").append(mobileNumber).toString());

                    verifyOtpButton.setOnClickListener(new ForgotPwdVerifyClickListener(this));
                    cancelButton.setOnClickListener(new ForgotPwdDismissClickListener(this));
                    resendButton.setOnClickListener(new ForgotPwdResendClickListener(this));
                    // sets the dialog's content view
                    otpDialog.setView(dialogView);
                    AlertDialog dialog = otpDialog;
                    dialog.show();
                }
                else {
                    // Reuses the views from an earlier "main" call; timerText is null if no dialog
                    // was built yet, hence the guard.
                    QuicksandRegular tv = timerText;
                    if (tv != null)
                        tv.setText(new StringBuilder().append(getResources().getString(R.string.ocontent2)).append(mobileNumber).toString());
                }
                // Runs on both branches, but resendButton is assigned only in the "main" branch,
                // so a call with another type needs an earlier "main" call.
                startResendCountdown();
            }
            else
            AppUtils.showMessage(view,getResources().getString(R.string.noint));
        }
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // This handler posts runnables to the UI thread; sendVerification recreates it if it is
        // missing.
        handler = new Handler(getMainLooper());
        emailField = findViewById(R.id.edtEmail);
        verifyButton = findViewById(R.id.btnVerify);
        verifyButton.setOnClickListener(new ForgotPwdClickListener(this));
    }

    public final void startResendCountdown() {
        // The resend button is shown but disabled while the countdown runs.
        resendButton.setVisibility(View.VISIBLE);
        resendButton.setEnabled(false);

        // ResendCountdownTimer runs 10 000 ms in 1 000 ms ticks, which gives about ten ticks, and
        // gets this activity so it can reach the activity's views.
        timer = new ResendCountdownTimer(ForgotPwdActivity.this,10000L,1000L).start();
    }

    public final void sendVerification() {
        if (AppUtils.isNetworkAvailable(ForgotPwdActivity.this)){
            // The submitter is posted rather than run directly, so it executes on the UI thread
            // after this method returns, and it is kept in task.
            task = new ForgotPwdSubmitter(this);
            Runnable runnable = task;
            if (handler == null){
                handler = new Handler(getMainLooper());
            }
            handler.post(runnable);
        }
        else {
            // With no network, the message is shown against the pfCL view and nothing is posted.
            AppUtils.showMessage(findViewById(R.id.pfCL),getResources().getString(R.string.noint));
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
        // The OTP dialog is dismissed before the window goes away, because a dialog still showing
        // after the activity is destroyed leaks its window.
        if (otpDialog != null){
            if (otpDialog.isShowing())
                otpDialog.dismiss();
        }
        AppUtils.dismissProgress(progressDialog);
   }

    /**
     * Each static getter below returns one field of the given activity, and each setter stores the
     * value and returns it so a caller can assign and use it in one expression.
     */
    public static AdvocateApi getAdvocateApi(ForgotPwdActivity activity) {
        return activity.apiResponse;
    }

    public static AdvocateApi setAdvocateApi(ForgotPwdActivity activity, AdvocateApi value) {
        activity.apiResponse = value;
        return value;
    }

    public static Call getApiCall(ForgotPwdActivity activity) {
        return activity.apiCall;
    }

    public static Call setApiCall(ForgotPwdActivity activity, Call value) {
        activity.apiCall = value;
        return value;
    }

    public static String getAuthCode(ForgotPwdActivity activity) {
        return activity.authCode;
    }

    public static String setAuthCode(ForgotPwdActivity activity, String value) {
        activity.authCode = value;
        return value;
    }

    public static String getOtp(ForgotPwdActivity activity) {
        return activity.otp;
    }

    public static String setOtp(ForgotPwdActivity activity, String value) {
        activity.otp = value;
        return value;
    }

    public static String getEmail(ForgotPwdActivity activity) {
        return activity.email;
    }

    public static String setEmail(ForgotPwdActivity activity, String value) {
        activity.email = value;
        return value;
    }

    public static HashMap getHeaders(ForgotPwdActivity activity) {
        return activity.headers;
    }

    public static HashMap setHeaders(ForgotPwdActivity activity, HashMap value) {
        activity.headers = value;
        return value;
    }

    public static Map getParams(ForgotPwdActivity activity) {
        return activity.params;
    }

    public static Map setParams(ForgotPwdActivity activity, Map value) {
        activity.params = value;
        return value;
    }

    public static JSONObject getJsonObject(ForgotPwdActivity activity) {
        return activity.json;
    }

    public static JSONObject setJsonObject(ForgotPwdActivity activity, JSONObject value) {
        activity.json = value;
        return value;
    }

    public static Object getJsonValue(ForgotPwdActivity activity) {
        return activity.response;
    }

    public static Object setJsonValue(ForgotPwdActivity activity, Object value) {
        activity.response = value;
        return value;
    }

    public static String getMessage(ForgotPwdActivity activity) {
        return activity.message;
    }

    public static String setMessage(ForgotPwdActivity activity, String value) {
        activity.message = value;
        return value;
    }

    public static String getStatus(ForgotPwdActivity activity) {
        return activity.status;
    }

    public static String setStatus(ForgotPwdActivity activity, String value) {
        activity.status = value;
        return value;
    }

    public static String getResponseBody(ForgotPwdActivity activity) {
        return activity.responseBody;
    }

    public static String setResponseBody(ForgotPwdActivity activity, String value) {
        activity.responseBody = value;
        return value;
    }

    public static ProgressDialog getProgressDialog(ForgotPwdActivity activity) {
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(ForgotPwdActivity activity, ProgressDialog value) {
        activity.progressDialog = value;
        return value;
    }

    public static Retrofit getRetrofit(ForgotPwdActivity activity) {
        return activity.httpClient;
    }

    public static Retrofit setRetrofit(ForgotPwdActivity activity, Retrofit value) {
        activity.httpClient = value;
        return value;
    }

    public static String getMobileNumber(ForgotPwdActivity activity) {
        return activity.mobileNumber;
    }

    public static String setMobileNumber(ForgotPwdActivity activity, String value) {
        activity.mobileNumber = value;
        return value;
    }

    /**
     * The OTP dialog, its field and view, and the resend button have getters only, since
     * showOtpDialog assigns them.
     */
    public static AlertDialog getOtpDialog(ForgotPwdActivity activity) {
        return activity.otpDialog;
    }

    public static EditText getOtpField(ForgotPwdActivity activity) {
        return activity.otpField;
    }

    public static View getDialogView(ForgotPwdActivity activity) {
        return activity.dialogView;
    }

    public static Button getResendButton(ForgotPwdActivity activity) {
        return activity.resendButton;
    }

    public static boolean isSending(ForgotPwdActivity activity) {
        return activity.isSending;
    }

    public static boolean setSending(ForgotPwdActivity activity, boolean value) {
        activity.isSending = value;
        return value;
    }

    public static EditText getEmailField(ForgotPwdActivity activity) {
        return activity.emailField;
    }
}
