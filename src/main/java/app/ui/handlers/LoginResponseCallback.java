/*
 * Handles the Retrofit result of a login request started by LoginTask; the task's activity field
 * is the LoginActivity that holds the shared response state. onResponse dismisses the progress
 * dialog, reads the body text and parses it as a JSON object. On a "token-created" status with a
 * userDetail object, it parses an Advocate and passes it to handleLoginResponse only when the
 * account is both active and approved. Other replies show a message on the loginCl view, and
 * onFailure maps transport errors to timeout, no-internet or network texts.
 */
package app.ui.handlers;

import android.util.Log;

import app.model.Advocate;
import app.model.UserParser;
import app.ui.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The Class LoginResponseCallback.
 */
public class LoginResponseCallback implements Callback<ResponseBody> {

    /**
     * The holder.
     */
    public final LoginTask holder;

    /**
     * Instantiates a new login response callback.
     *
     * @param holder the holder
     */
    public LoginResponseCallback(LoginTask holder) {
        this.holder = holder;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The dialog is dismissed first, so it closes on every path, including both exception
        // handlers.
        AppUtils.dismissDialog(LoginActivity.getProgressDialog(holder.activity));
        // Clearing the five shared fields stops values from an earlier response from being read if
        // this one fails partway.
        LoginActivity.setResponseText(holder.activity, null);
        LoginActivity.setJson(holder.activity, (JSONObject) null);
        LoginActivity.setResult(holder.activity, null);
        LoginActivity.setMessage(holder.activity, null);
        LoginActivity.setStatus(holder.activity, null);
        try {
            // The body in response.body() is preferred, and response.errorBody() is read only when the first is
            // absent. The text is stored with setResponseText and read back with getResponseText.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                LoginActivity.setResponseText(holder.activity, AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                LoginActivity.setResponseText(holder.activity, AppUtils.readBody(response.errorBody().byteStream()));
            }
            // An empty or absent text skips parsing and shows the generic response error. One case
            // is a response with neither a body nor an errorBody.
            if (AppUtils.isNotEmpty(LoginActivity.getResponseText(holder.activity))) {
                // nextValue reads only the first JSON value, so it can tell an object or array
                // from a bare string, number or literal. Anything other than an object ends with
                // the JSON error text.
                LoginActivity.setResult(holder.activity, new JSONTokener(LoginActivity.getResponseText(holder.activity)).nextValue());
                if (LoginActivity.getResult(holder.activity) instanceof JSONObject || LoginActivity.getResult(holder.activity) instanceof JSONArray) {
                    if (LoginActivity.getResult(holder.activity) instanceof JSONObject) {
                        // The text is parsed again as a JSONObject and kept in the activity's json
                        // field for the checks below.
                        LoginActivity.setJson(holder.activity, new JSONObject(LoginActivity.getResponseText(holder.activity)));
                        Log.e("===json=== ", "> " + LoginActivity.getJson(holder.activity));
                        if (LoginActivity.getJson(holder.activity) != null) {
                            // optString returns an empty string for a missing key. A reply without
                            // a status therefore falls to the response-error text instead of
                            // throwing.
                            LoginActivity.setStatus(holder.activity, LoginActivity.getJson(holder.activity).optString("status"));
                            LoginActivity.setMessage(holder.activity, LoginActivity.getJson(holder.activity).optString("message"));
                            if (AppUtils.isNotEmpty(LoginActivity.getStatus(holder.activity))) {
                                // The match ignores case, so "Token-Created" also counts as
                                // success. Any other status shows the server's message.
                                if (LoginActivity.getStatus(holder.activity).equalsIgnoreCase("token-created")) {
                                    // A success reply without a userDetail object shows nothing
                                    // and does not log in.
                                    if (LoginActivity.getJson(holder.activity).has("userDetail") && LoginActivity.getJson(holder.activity).optJSONObject("userDetail") != null) {
                                        Advocate advocate = new UserParser(holder.activity).parseUser(LoginActivity.getJson(holder.activity).optJSONObject("userDetail"));
                                        // The account must be both active and approved ("1") to log in
                                        boolean status=true;
                                        // The active check and the approved check both run. For an
                                        // account that is neither, showAlert is called twice
                                        // before login is refused.
                                        if (AppUtils.isNotEmpty(advocate.uActive) && advocate.uActive.equalsIgnoreCase("1")) {

                                        } else {
                                            holder.activity.showAlert(holder.activity,"Your Account has been block Due to Some Reason Please Contact To Administrator.");
                                            status=false;
                                        }
                                        if (AppUtils.isNotEmpty(advocate.uApproved) && advocate.uApproved.equalsIgnoreCase("1")) {

                                        } else {
                                            holder.activity.showAlert(holder.activity,"Your Account not Approved Due To Some Reason Please Contact To Administrator.");
                                            status=false;
                                        }
                                        // Example: uActive "1" and uApproved "0" leaves status
                                        // false. showAlert is called once, with the approval text,
                                        // and handleLoginResponse is not called.
                                        if (status == true) {

                                            holder.activity.handleLoginResponse(advocate);
                                        }
                                    }
                                } else {
                                    // The server's message is logged at error level and shown on
                                    // the login layout.
                                    Log.e("unsuccessfull", LoginActivity.getMessage(holder.activity));
                                    AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), LoginActivity.getMessage(holder.activity));
                                }
                            } else {
                                AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.respError));
                            }
                        } else {
                            AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.nullResp));
                        }
                    } else {
                        AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.jsonError));
                    }
                } else {
                    AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.jsonError));
                }
            } else {
                AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.nwError));

        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // As in onResponse, the dialog is dismissed before any message, so it does not stay open
        // after a failed call.
        AppUtils.dismissDialog(LoginActivity.getProgressDialog(holder.activity));
        if (t != null) {
            // IO errors and timeouts pass this test; a ConnectException gets the no-internet text.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                // SocketTimeoutException is itself an IOException. Timeouts are tested first so
                // they get the timeout text rather than the general network text.
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.timeout));
                } else if (!(t instanceof ConnectException)) {
                    AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.nwError));
                } else {
                    AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.noInternet));
                }
            } else {
                // Any other throwable, such as a RuntimeException, gets the generic response-error
                // text, as does a null throwable below.
                AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.respError));
            }
        } else {
            AppUtils.showMessage(holder.activity.findViewById(R.id.loginCl), holder.activity.getResources().getString(R.string.respError));
        }

    }

}
