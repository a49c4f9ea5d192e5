/*
 * Handles the reply to a password request sent by PwdRequestTask. onResponse reads the body or
 * error body as text and parses it as a JSON object. When its status is "success", it shows the
 * server message as a toast and restarts at LoginActivity; every other outcome shows a snackbar on
 * the newPwdLL view. onFailure maps transport errors to timeout, network, no-internet or generic
 * messages. Parse state is kept on NewPwdActivity through its static accessors and reached via the
 * originating task.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.content.Intent;
import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.NewPwdActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.ui.AppUtils;

public class PwdResultCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    /**
     * Only the task's activity is used, to reach the screen and its shared fields.
     */
    public final PwdRequestTask request;

    public PwdResultCallback(PwdRequestTask request) {
        this.request = request;
    }


    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        AppUtils.dismissDialog(NewPwdActivity.getProgressDialog(this.request.activity));
        // Shared parse fields are reset first, so values from an earlier reply cannot affect this
        // one.
        NewPwdActivity.setResultObject(this.request.activity, null);
        NewPwdActivity.setResponseBody(this.request.activity, null);
        NewPwdActivity.setToken(this.request.activity, null);
        NewPwdActivity.setResultMessage(this.request.activity, null);
        NewPwdActivity.setErrorMessage(this.request.activity, null);

        try {
            // The body in response.body() is read first and response.errorBody() only when the first is absent.
            // With neither, the error message stays null and the respError snackbar is shown.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                // The raw reply text is stored in the errorMessage slot whether the call succeeded
                // or not.
                NewPwdActivity.setErrorMessage(this.request.activity, AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                NewPwdActivity.setErrorMessage(this.request.activity, AppUtils.readBody(response.errorBody().byteStream()));
            }

            if (AppUtils.hasText(NewPwdActivity.getErrorMessage(this.request.activity))) {
                // nextValue reads just the first JSON value; a bare string or number is reported
                // as a JSON error, and malformed text throws JSONException.
                NewPwdActivity.setResponseBody(this.request.activity, new JSONTokener(NewPwdActivity.getErrorMessage(this.request.activity)).nextValue());

                if (!(NewPwdActivity.getResponseBody(this.request.activity) instanceof JSONObject) && !(NewPwdActivity.getResponseBody(this.request.activity) instanceof JSONArray)) {
                    AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.jsonError));
                } else {
                    if (NewPwdActivity.getResponseBody(this.request.activity) instanceof JSONObject) {
                        NewPwdActivity.setResultObject(this.request.activity, new JSONObject(NewPwdActivity.getErrorMessage(this.request.activity)));
                        Log.e("===json=== ", "> " + NewPwdActivity.getResultObject(this.request.activity));
                        if (NewPwdActivity.getResultObject(this.request.activity) != null) {

                            // status goes into resultMessage and message into token; optString
                            // yields "" for a missing key, so the comparison below never meets
                            // null and a missing status counts as failure.
                            NewPwdActivity.setResultMessage(this.request.activity, NewPwdActivity.getResultObject(this.request.activity).optString("status"));
                            NewPwdActivity.setToken(this.request.activity, NewPwdActivity.getResultObject(this.request.activity).optString("message"));

                            if (NewPwdActivity.getResultMessage(this.request.activity).equalsIgnoreCase("success")) {
                                // The server's message is shown as a toast before leaving the
                                // screen.
                                AppUtils.showToast(this.request.activity, NewPwdActivity.getToken(this.request.activity));

                                Intent login = new Intent(this.request.activity, LoginActivity.class);
                                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // setFlags replaces the flags set just above, so the intent
                                // carries NEW_TASK and CLEAR_TASK, starting LoginActivity in a new
                                // task with the old one cleared.
                                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.request.activity.startActivity(login);
                                // finish closes this screen once the login screen has been
                                // started.
                                this.request.activity.finish();
                            } else {
                                // On any other status, the server's message is shown in the
                                // snackbar.
                                Log.e("unsuccessfull", NewPwdActivity.getToken(this.request.activity));
                                AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), NewPwdActivity.getToken(this.request.activity));
                            }
                        } else {
                            AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.nullResp));
                        }
                    } else {
                        // A top-level JSON array is valid JSON but not handled, so it is reported
                        // as a JSON error.
                        AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.jsonError));
                    }
                }
            } else {
                // Reached when neither body gave any text.
                AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed reply text from either parse step lands here.
            AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while reading the body stream is reported as a network error.
            AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.nwError));
        }
    }


    @Override
    public void onFailure(Call call, Throwable t) {
        // Transport failure: the dialog is dismissed before the message is picked.
        AppUtils.dismissDialog(NewPwdActivity.getProgressDialog(this.request.activity));
        // A null throwable, or any error that is neither an IOException nor a timeout, shows respError.
        if (t != null) {
            // SocketTimeoutException and ConnectException are IOExceptions, so this test admits
            // any IOException or TimeoutException. Timeouts show timeout, ConnectException shows
            // noInternet, and other IOExceptions, such as UnknownHostException, show nwError.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException)
                    AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.timeout));
                else if (!(t instanceof ConnectException))
                    AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.nwError));
                else
                    AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.noInternet));
            } else {
                AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.respError));
            }
        } else {
            AppUtils.showSnackbar(this.request.activity.findViewById(R.id.newPwdLL), this.request.activity.getResources().getString(R.string.respError));
        }
    }

}
