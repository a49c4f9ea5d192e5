/*
 * Handles the server's reply to a forgot-password verification request made through a
 * ForgotPwdSubmitter. Every reply first closes the progress dialog and clears the parsed-response
 * fields kept on ForgotPwdActivity. It then reads the body, or the error body, into a string and
 * parses it. A "success" status that carries an "otp" stores the OTP and mobile number and opens
 * the OTP dialog. A success without an otp shows nothing more; fail or unknown statuses,
 * non-object JSON, empty bodies, parse errors and transport failures each end in a snackbar on the
 * pfCL view. All state goes through ForgotPwdActivity's static accessors, which is where the
 * verify listener later reads the OTP.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.util.Log;

import app.ui.AppUtils;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.ForgotPwdActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ForgotPwdResponseCallback implements retrofit2.Callback<okhttp3.ResponseBody>
    {
        /**
         * Submitter whose activity field is the ForgotPwdActivity that every read and write below
         * goes through.
         */
        public final ForgotPwdSubmitter owner;

        public ForgotPwdResponseCallback(ForgotPwdSubmitter forgotPwdSubmitter) {
            this.owner = forgotPwdSubmitter;

        }

        @Override
        public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response)
        {
            // The progress dialog is closed first, so it leaves the screen whichever branch runs
            // next.
            AppUtils.dismissProgress(ForgotPwdActivity.getProgressDialog(owner.activity));

            // Clearing these shared fields keeps values from an earlier reply out of this one when
            // the new body is empty or unparsable.
            ForgotPwdActivity.setJsonObject(owner.activity,(JSONObject) null);
            ForgotPwdActivity.setJsonValue(owner.activity,null);
            ForgotPwdActivity.setMessage(owner.activity,null);
            ForgotPwdActivity.setStatus(owner.activity,null);
            ForgotPwdActivity.setResponseBody(owner.activity,null);

            try
            {
                // A successful reply has a body, but a non-2xx reply carries its text in errorBody
                // instead. Reading both means the server's JSON message is still shown for error
                // codes.
                if (response != null && response.body() != null && response.body().byteStream() != null)
                {
                    ForgotPwdActivity.setResponseBody(owner.activity, AppUtils.readBody(response.body().byteStream()));
                }
                else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null)
                {
                    ForgotPwdActivity.setResponseBody(owner.activity, AppUtils.readBody(response.errorBody().byteStream()));
                }

                // A missing or empty body skips parsing, shows respError and logs the raw value,
                // which may be null.
                if (AppUtils.isNotEmpty(ForgotPwdActivity.getResponseBody(owner.activity)))
                {
                    // nextValue reads only the first JSON value, to learn its type. For example, a
                    // body starting with "[" gives a JSONArray and plain text such as OK gives a
                    // String.
                    ForgotPwdActivity.setJsonValue(owner.activity,new JSONTokener(ForgotPwdActivity.getResponseBody(owner.activity)).nextValue());

                    // Arrays pass this test but fail the next one, so arrays and scalar values
                    // both end with the jsonError snackbar.
                    if (ForgotPwdActivity.getJsonValue(owner.activity) instanceof JSONObject || ForgotPwdActivity.getJsonValue(owner.activity) instanceof JSONArray)
                    {
                        if (ForgotPwdActivity.getJsonValue(owner.activity) instanceof JSONObject)
                        {
                            // The body is parsed a second time as a JSONObject so its keys can be
                            // read.
                            ForgotPwdActivity.setJsonObject(owner.activity,new JSONObject(ForgotPwdActivity.getResponseBody(owner.activity)));

                            Log.e("===json=== ", "> " + ForgotPwdActivity.getJsonObject(owner.activity));

                            if (ForgotPwdActivity.getJsonObject(owner.activity) != null)
                            {
                                // optString returns an empty string for a missing key, so status
                                // and message are non-null below even when the server leaves them
                                // out.
                                ForgotPwdActivity.setStatus(owner.activity,ForgotPwdActivity.getJsonObject(owner.activity).optString("status"));
                                ForgotPwdActivity.setMessage(owner.activity,ForgotPwdActivity.getJsonObject(owner.activity).optString("message"));

                                if (ForgotPwdActivity.getStatus(owner.activity).equalsIgnoreCase("success"))
                                {

                                    // Without an otp key a success reply stores nothing and shows
                                    // no dialog.
                                    if(ForgotPwdActivity.getJsonObject(owner.activity).has("otp"))
                                    {
                                        ForgotPwdActivity.setOtp(owner.activity,ForgotPwdActivity.getJsonObject(owner.activity).optString("otp"));
                                        ForgotPwdActivity.setMobileNumber(owner.activity,ForgotPwdActivity.getJsonObject(owner.activity).optString("mobileNo"));
                                        // The sending flag, which the resend listener raises,
                                        // selects "dialog" mode; otherwise "main" mode is used.
                                        // Both modes pass the OTP just stored.
                                        if(ForgotPwdActivity.isSending(owner.activity))
                                        {
                                            owner.activity.showOtpDialog("dialog", owner.activity.findViewById(R.id.pfCL), ForgotPwdActivity.getOtp(owner.activity));
                                        }
                                        else
                                        {
                                            owner.activity.showOtpDialog("main", owner.activity.findViewById(R.id.pfCL), ForgotPwdActivity.getOtp(owner.activity));
                                        }
                                    }
                                }
                                else if (ForgotPwdActivity.getStatus(owner.activity).equalsIgnoreCase("fail"))
                                {
                                    // A fail status logs the server's message and shows it in a
                                    // snackbar.
                                    Log.e("not verified", ForgotPwdActivity.getMessage(owner.activity));
                                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), ForgotPwdActivity.getMessage(owner.activity));
                                }
                                else
                                {
                                    // Any other status, including the empty one from a missing
                                    // key, also shows the server's message, which may itself be
                                    // empty.
                                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), ForgotPwdActivity.getMessage(owner.activity));
                                }

                            }
                            else
                            {
                                AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL),owner.activity.getResources().getString(R.string.nullResp));
                            }
                        }
                        else
                        {
                            AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL),owner.activity.getResources().getString(R.string.jsonError));
                        }
                    }
                    else
                    {
                        AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL),owner.activity.getResources().getString(R.string.jsonError));
                    }
                }
                else
                {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.respError));
                    Log.e("undefined string", String.valueOf(ForgotPwdActivity.getResponseBody(owner.activity)));
                }
            } catch (JSONException e)
            {
                // Malformed JSON from either parse ends here and shows the same jsonError text as
                // non-object JSON.
                e.printStackTrace();
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.jsonError));
            } catch (IOException e)
            {
                // An IOException thrown inside the try block is reported as a general network
                // error.
                e.printStackTrace();
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.nwError));
            }
        }

        /**
         * No HTTP reply arrived here. The progress dialog is closed, and the exception's type
         * picks the message.
         */
        @Override
        public void onFailure(Call call, Throwable e)
        {
            AppUtils.dismissProgress(ForgotPwdActivity.getProgressDialog(owner.activity));

            if (e != null)
            {
                // SocketTimeoutException and ConnectException are both IOExceptions, so this test
                // passes for any IOException or a TimeoutException. The inner checks then separate
                // the cases.
                if (e instanceof IOException || e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException)
                {
                    // Timeouts are checked first. A SocketTimeoutException shows timeout, a
                    // ConnectException shows noInternet, and any other IOException falls through
                    // to nwError.
                    if (e instanceof SocketTimeoutException || e instanceof TimeoutException)
                    {
                        AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.timeout));
                    }
                    else
                    {
                        if (!(e instanceof ConnectException))
                        {
                            AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.nwError));
                        }
                        else
                        {
                            AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.noInternet));
                        }

                    }

                }
                else
                {
                    // A throwable that is neither an IOException nor a TimeoutException shows the
                    // generic respError text.
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.respError));

                }

            }
            else
            {
                // A null throwable gets the same respError text.
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.pfCL), owner.activity.getResources().getString(R.string.respError));

            }

        }
    }
