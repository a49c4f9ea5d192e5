/*
 * Handles the server reply to a profile update for the UpdateProfileActivity held by its
 * UpdateProfileTask owner. On a response it closes the progress dialog, clears the activity's
 * stored reply fields, reads the body or error body as text and parses it as JSON. A success
 * status with a userDetail array saves the first user through UserParser and starts MainActivity;
 * other results show a dialog or a snackbar on the uProfileCl view. On a failure it closes the
 * dialog and picks a snackbar message from the exception type. All reply state lives on the
 * activity and is reached through its static setters and getters.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.content.Intent;
import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.UpdateProfileActivity;

import app.model.UserParser;
import app.ui.AppUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UpdateProfileCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
    public final UpdateProfileTask owner;

    public UpdateProfileCallback(UpdateProfileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // The dialog is dismissed first so it closes whatever the outcome. The five fields are
        // then reset so nothing left from an earlier reply is read in this one.
        AppUtils.dismissDialog(UpdateProfileActivity.getProgressDialog(owner.activity));
        UpdateProfileActivity.setJsonResponse(owner.activity, (JSONObject) null);
        UpdateProfileActivity.setPendingResult(owner.activity, null);
        UpdateProfileActivity.setToken(owner.activity, null);
        UpdateProfileActivity.setProfileStatus(owner.activity, null);
        UpdateProfileActivity.setPhotoUrl(owner.activity, null);
        try {
            // Read the body, or the error body when there is no body
            if (response != null) {
                // The error body is read only when there is no usable body, so a non-2xx reply's
                // JSON message still reaches the checks below.
                if (response.body() != null && response.body().byteStream() != null) {
                    owner.activity.setPhotoUrl(AppUtils.readBody(response.body().byteStream()));
                } else if (response.errorBody() != null && response.errorBody().byteStream() != null) {
                    owner.activity.setPhotoUrl(AppUtils.readBody(response.errorBody().byteStream()));
                }
            }

            if (AppUtils.isValid(UpdateProfileActivity.getPhotoUrl(owner.activity))) {
                // nextValue only detects the type: text starting with { gives a JSONObject and [
                // gives a JSONArray, while other text gives a String, Number or Boolean, which
                // falls to the jsonError branch.
                UpdateProfileActivity.setPendingResult(owner.activity, new JSONTokener(UpdateProfileActivity.getPhotoUrl(owner.activity)).nextValue());
                if (UpdateProfileActivity.getPendingResult(owner.activity) instanceof JSONObject || UpdateProfileActivity.getPendingResult(owner.activity) instanceof JSONArray) {
                    if (UpdateProfileActivity.getPendingResult(owner.activity) instanceof JSONObject) {
                        // The text is parsed a second time into the JSONObject that the checks
                        // below read.
                        UpdateProfileActivity.setJsonResponse(owner.activity, new JSONObject(UpdateProfileActivity.getPhotoUrl(owner.activity)));
                        Log.e("===json=== ", ("> " + UpdateProfileActivity.getJsonResponse(owner.activity)));

                        if (UpdateProfileActivity.getJsonResponse(owner.activity) != null) {
                            // optString returns an empty string for a missing key, so a reply
                            // without a status fails the success test below.
                            UpdateProfileActivity.setProfileStatus(owner.activity, UpdateProfileActivity.getJsonResponse(owner.activity).optString("status"));
                            UpdateProfileActivity.setToken(owner.activity, UpdateProfileActivity.getJsonResponse(owner.activity).optString("message"));

                            if (!AppUtils.isValid(UpdateProfileActivity.getProfileStatus(owner.activity)) || !UpdateProfileActivity.getProfileStatus(owner.activity).equalsIgnoreCase("success")) {

                                // The login-again dialog appears when the status is the
                                // unauthorised text or the message reports a bad or missing token.
                                // For example, status "error" with message "Token Incorrect" comes
                                // here, while message "Name required" goes to the snackbar.
                                if(UpdateProfileActivity.getProfileStatus(owner.activity).equalsIgnoreCase("Unauthorised Access to Resources") ||
                                        UpdateProfileActivity.getToken(owner.activity).equalsIgnoreCase("Access Token is Invalid or Missing") ||
                                        UpdateProfileActivity.getToken(owner.activity).equalsIgnoreCase("Token Incorrect")) {
                                    AppUtils.showDialog(owner.activity, owner.activity.getResources().getString(R.string.loginAgainTTl), owner.activity.getResources().getString(R.string.tokenInvalid));
                                }

                                else {
                                    Log.e("unsuccessfull", UpdateProfileActivity.getToken(owner.activity));
                                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), UpdateProfileActivity.getToken(owner.activity));
                                }
                            } else {
                                if (UpdateProfileActivity.getJsonResponse(owner.activity).has("userDetail") && UpdateProfileActivity.getJsonResponse(owner.activity).optJSONArray("userDetail") != null) {
                                    // Only the first object of userDetail is saved, and only a
                                    // saveUser result above zero leads on to MainActivity.
                                    long saved = new UserParser(owner.activity).saveUser(UpdateProfileActivity.getJsonResponse(owner.activity).optJSONArray("userDetail").optJSONObject(0));
                                    if (saved > 0) {
                                        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        owner.activity.startActivity(mainIntent);
                                        // Closes the update screen after MainActivity has been
                                        // started.
                                        owner.activity.finish();
                                    } else
                                        AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                                } else {
                                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                                }
                            }
                        } else {
                            AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.nullResp));
                        }
                    } else {
                        // A top-level JSON array is not an accepted reply shape.
                        AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                    }
                } else {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                }
            } else {
                // An empty or missing body ends here with the response error message.
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException je) {
            je.printStackTrace();
            AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
        } catch (IOException ie) {
            ie.printStackTrace();
            AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.nwError));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AppUtils.dismissDialog(UpdateProfileActivity.getProgressDialog(owner.activity));
        if(t != null) {
            // SocketTimeoutException and ConnectException are both IOException subclasses, so the
            // outer test admits them. TimeoutException is not an IOException and is listed
            // separately. The inner tests then split the cases: either timeout shows the timeout
            // text, ConnectException shows the no-internet text, and any other IOException shows
            // the network error text.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.timeout));
                } else if (!(t instanceof ConnectException)) {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.nwError));
                } else
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.noInternet));
            } else {
                // Errors that are neither I/O nor timeouts, and a null throwable below, get the
                // generic response error.
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
            }
        } else {
            AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
        }
    }
}
