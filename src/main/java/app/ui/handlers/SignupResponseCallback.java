/*
 * Handles replies to the two requests a SignupSubmitTask can send, branching on that task's
 * action. It closes the progress dialog, clears the parsed-response fields on SignupActivity,
 * reads the body or error body and parses it as a JSON object. For "check", a "Mobile Number not
 * Registered" message starts the "register" request through the activity's submit method, so a
 * signup is two chained calls. A success status there means the number is already taken. For the
 * register call, success shows the message, opens LoginActivity on a cleared task and finishes
 * this activity. Every other outcome ends in a snackbar on signupCL.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.content.Intent;
import android.util.Log;

import app.ui.AppUtils;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.SignupActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SignupResponseCallback implements retrofit2.Callback<okhttp3.ResponseBody>
    {
        /**
         * Task that sent the request. Its action chooses the branch, and its activity holds all
         * the shared state.
         */
        public final SignupSubmitTask task;

        public SignupResponseCallback(SignupSubmitTask task) {
            this.task = task;
        }

        @Override
        public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response)
        {
            // The progress dialog opened by the task is closed before any branch runs.
            AppUtils.dismissProgress(SignupActivity.getProgressDialog(task.activity));

            // Clearing these shared fields keeps a previous reply's status or message from
            // affecting this one.
            SignupActivity.setJsonObject(task.activity,(JSONObject) null);
            SignupActivity.setJsonValue(task.activity,null);
            SignupActivity.setMessage(task.activity,null);
            SignupActivity.setStatus(task.activity,null);
            SignupActivity.setResponseBody(task.activity,null);

            try
            {
                // Non-2xx replies carry their text in errorBody, so the server's JSON message is
                // still read for error codes.
                if (response != null && response.body() != null && response.body().byteStream() != null)
                {
                    SignupActivity.setResponseBody(task.activity,AppUtils.readBody(response.body().byteStream()));
                }
                else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null)
                {
                    SignupActivity.setResponseBody(task.activity,AppUtils.readBody(response.errorBody().byteStream()));
                }

                if (AppUtils.isNotEmpty(SignupActivity.getResponseBody(task.activity)))
                {
                    // nextValue reads only the first JSON value to find its type. Arrays and
                    // scalars then fall to the jsonError snackbars.
                    SignupActivity.setJsonValue(task.activity,new JSONTokener(SignupActivity.getResponseBody(task.activity)).nextValue());

                    if (SignupActivity.getJsonValue(task.activity) instanceof JSONObject || SignupActivity.getJsonValue(task.activity) instanceof JSONArray)
                    {
                        if (SignupActivity.getJsonValue(task.activity) instanceof JSONObject)
                        {
                            // The body is parsed again as a JSONObject. optString below yields an
                            // empty string for a missing key, so status and message are never
                            // null.
                            SignupActivity.setJsonObject(task.activity,new JSONObject(SignupActivity.getResponseBody(task.activity)));

                            Log.e("===json=== ", "> " + SignupActivity.getJsonObject(task.activity));

                            if (SignupActivity.getJsonObject(task.activity) != null)
                            {
                                SignupActivity.setStatus(task.activity,SignupActivity.getJsonObject(task.activity).optString("status"));
                                SignupActivity.setMessage(task.activity,SignupActivity.getJsonObject(task.activity).optString("message"));

                                // The action is compared case-insensitively, so "CHECK" takes the
                                // same branch. Any action other than check is handled as a
                                // registration reply.
                                if (task.action.equalsIgnoreCase("check"))
                                {
                                    // The message text, not the status, signals a free number and
                                    // must match this wording apart from case. It is tested before
                                    // the status, so that message leads to registration whatever
                                    // the status says.
                                    if (SignupActivity.getMessage(task.activity).equalsIgnoreCase("Mobile Number not Registered"))
                                    {
                                        // The registration runs as a new request whose own reply
                                        // comes back through a new callback with action
                                        // "register".
                                        task.activity.submit("register");
                                    }
                                    else if (SignupActivity.getStatus(task.activity).equalsIgnoreCase("success"))
                                    {
                                        // For a check, success means the number already exists, so
                                        // a fixed text is shown instead of the server's message.
                                        Log.e("not verified", SignupActivity.getMessage(task.activity));
                                        AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), "Mobile Number Already Registered");
                                    }
                                    else
                                    {
                                        // Any other check reply shows the server's message, which
                                        // may be empty.
                                        AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), SignupActivity.getMessage(task.activity));
                                    }
                                }
                                else
                                {
                                    // The empty test is redundant with optString, but success
                                    // still needs the exact word apart from case.
                                    if (AppUtils.isNotEmpty(SignupActivity.getStatus(task.activity)) && SignupActivity.getStatus(task.activity).equalsIgnoreCase("success"))
                                    {
                                        AppUtils.showToast(task.activity, SignupActivity.getMessage(task.activity));
                                        Intent intent = new Intent(task.activity, LoginActivity.class);
                                        // CLEAR_TOP with CLEAR_TASK starts LoginActivity on a
                                        // fresh task, so earlier screens are not kept behind it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        task.activity.startActivity(intent);
                                        task.activity.finish();
                                    }
                                    else
                                    {
                                        // A failed registration keeps the user on the form and
                                        // shows the server's message.
                                        Log.e("unsuccessfull", SignupActivity.getMessage(task.activity));
                                        AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), SignupActivity.getMessage(task.activity));
                                    }
                                }
                            }
                            else
                            {
                                // This snackbar reports a null parsed object with the nullResp
                                // text.
                                AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL),task.activity.getResources().getString(R.string.nullResp));
                            }
                        }
                        else
                        {
                            // A JSON array reply is rejected with the jsonError text.
                            AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL),task.activity.getResources().getString(R.string.jsonError));
                        }
                    }
                    else
                    {
                        // A scalar JSON value, such as a bare string or number, is also rejected
                        // with jsonError.
                        AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL),task.activity.getResources().getString(R.string.jsonError));
                    }
                }
                else
                {
                    // An empty or missing body shows respError.
                    AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL),task.activity.getResources().getString(R.string.respError));
                }
            }
            catch (JSONException e)
            {
                // Malformed JSON from either parse shows jsonError.
                e.printStackTrace();
                AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.jsonError));
            }
            catch (IOException e)
            {
                // An IOException thrown inside the try block is shown as a network error.
                e.printStackTrace();
                AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.nwError));
            }
        }

        /**
         * No HTTP reply arrived here. The progress dialog is closed, and the exception's type
         * picks the message.
         */
        @Override
        public void onFailure(Call call, Throwable e)
        {
            AppUtils.dismissProgress(SignupActivity.getProgressDialog(task.activity));

            if (e != null)
            {
                // SocketTimeoutException and ConnectException are subtypes of IOException, so this
                // accepts any IOException or a TimeoutException.
                if (e instanceof IOException || e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException)
                {
                    // Timeouts are tested first. A SocketTimeoutException gives timeout, a
                    // ConnectException gives noInternet, and any other IOException gives nwError.
                    if (e instanceof SocketTimeoutException || e instanceof TimeoutException)
                    {
                        AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.timeout));
                    }
                    else
                    {
                        if (!(e instanceof ConnectException))
                        {
                            AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.nwError));
                        }
                        else
                        {
                            AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.noInternet));
                        }
                    }
                }
                else
                {
                    // Throwables outside these types show respError, as does a null throwable
                    // below.
                    AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.respError));
                }
            }
            else
            {
                AppUtils.showSnackbar(task.activity.findViewById(R.id.signupCL), task.activity.getResources().getString(R.string.respError));
            }
        }
    }
