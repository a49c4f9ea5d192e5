/*
 * Retrofit callback for the profile screen's requests, routed by the request type given at
 * construction. onResponse dismisses the progress dialog, resets the activity's stored response
 * fields, reads the body or error body as text and parses it as JSON. For a JSON object, fcmVerify
 * either moves on to fcmUpdate or fetches a fresh Firebase token and repeats fcmVerify. fcmUpdate
 * and update save to the local database on a success status, and any other type checks for token
 * errors. onFailure maps the throwable to a timeout, network, no-internet or generic snackbar.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import app.ui.AppUtils;
import advocate.database.DatabaseRepository;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.ProfileActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ProfileUpdateCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    public final ProfileActivity profileActivity;
    public final String requestType;

    public ProfileUpdateCallback(ProfileActivity profileActivity, String requestType) {
        this.profileActivity = profileActivity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {

        // Clear the progress dialog
        AppUtils.dismissDialog(ProfileActivity.getProgressDialog(profileActivity));

        //Clear previous values
        ProfileActivity.setResponseJson(profileActivity, (JSONObject) null);
        // These resets, together with the one above, stop values from an earlier response from
        // being read by this response's checks.
        ProfileActivity.setResponseBody(profileActivity, null);
        ProfileActivity.setErrorMessage(profileActivity, null);
        ProfileActivity.setStatusMessage(profileActivity, null);
        ProfileActivity.setResponseMessage(profileActivity, null);

        try {
            //Read the response body, else the error body
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                // The success body is preferred, and the error body is read only when there is
                // none, so server error JSON goes through the same parsing.
                ProfileActivity.setResponseMessage(profileActivity, AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null){
                ProfileActivity.setResponseMessage(profileActivity, AppUtils.readBody(response.errorBody().byteStream()));
            }
            // Empty or absent text skips parsing and is only logged at the end.
            if (AppUtils.isNotEmpty(ProfileActivity.getResponseMessage(profileActivity))) {

                // nextValue returns the first JSON value. Text that is a bare string or number
                // fails the object-or-array check and shows the null-message snackbar, and
                // malformed text throws JSONException.
                ProfileActivity.setResponseBody(profileActivity, new JSONTokener(ProfileActivity.getResponseMessage(profileActivity)).nextValue());

                //Validating the returned json
                if (ProfileActivity.getResponseBody(profileActivity) instanceof JSONObject || ProfileActivity.getResponseBody(profileActivity) instanceof JSONArray) {

                    // A JSONArray passes the outer check but has no branch here, so an array
                    // response changes nothing on screen.
                    if (ProfileActivity.getResponseBody(profileActivity) instanceof JSONObject) {

                        // The object is parsed again from the same text and stored for the
                        // branches below.
                        ProfileActivity.setResponseJson(profileActivity, new JSONObject(ProfileActivity.getResponseMessage(profileActivity)));
                        Log.e("===json=== ", "> "+ProfileActivity.getResponseJson(profileActivity));
                        if(ProfileActivity.getResponseJson(profileActivity) == null) return;

                        // The comparison ignores case, so "FCMVERIFY" also takes this branch.
                        if (requestType.equalsIgnoreCase("fcmVerify")) {
                            // A response with an "application" key leads to the fcmUpdate request.
                            // One with an "error" key triggers a new token lookup and another
                            // fcmVerify.
                            if (ProfileActivity.getResponseJson(profileActivity).has("application")) {
                                ProfileActivity.sendRequestFor(profileActivity, "fcmUpdate");
                            } else if (ProfileActivity.getResponseJson(profileActivity).has("error")) {
                                // The listener is bound to profileActivity, so the Tasks API drops
                                // it when the activity stops. The repeat fcmVerify below is sent
                                // immediately and does not wait for the token.
                                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(profileActivity, new ProfileTokenCallback(this));
                                ProfileActivity.sendRequestFor(profileActivity, "fcmVerify");
                            }
                        } else if (requestType.equalsIgnoreCase("fcmUpdate")) {
                            // optString gives an empty string for a missing key, which fails the
                            // isNotEmpty test below.
                            ProfileActivity.setStatusMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("status"));
                            ProfileActivity.setErrorMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("message"));
                            if (AppUtils.isNotEmpty(ProfileActivity.getStatusMessage(profileActivity)) && ProfileActivity.getStatusMessage(profileActivity).equalsIgnoreCase("success")) {
                                DatabaseRepository databaseRepository = new DatabaseRepository(profileActivity);
                                // The FCM id saved locally is the token held on the activity, not
                                // a value taken from the response.
                                databaseRepository.updateFcmId(ProfileActivity.getUserId(profileActivity), ProfileActivity.getFcmToken(profileActivity));
                            }
                        } else if (requestType.equalsIgnoreCase("update")) {
                            ProfileActivity.setStatusMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("status"));
                            ProfileActivity.setErrorMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("message"));
                            if (AppUtils.isNotEmpty(ProfileActivity.getStatusMessage(profileActivity)) && ProfileActivity.getStatusMessage(profileActivity).equalsIgnoreCase("success")) {
                                DatabaseRepository databaseRepository = new DatabaseRepository(profileActivity);
                                // On success the "profilePic" value from the response is stored
                                // for this user, and the "message" text is then shown as a toast.
                                databaseRepository.updateProfilePic(ProfileActivity.getUserId(profileActivity), ProfileActivity.getResponseJson(profileActivity).optString("profilePic"));
                                AppUtils.showToast(profileActivity, ProfileActivity.getErrorMessage(profileActivity));
                            }
                        } else {
                            // For any other request type, only the three token-error texts lead to
                            // the login dialog. Every other status, success included, shows the
                            // null-message snackbar.
                            ProfileActivity.setStatusMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("status"));
                            ProfileActivity.setErrorMessage(profileActivity, ProfileActivity.getResponseJson(profileActivity).optString("message"));
                            // Matching is case-insensitive but on the exact texts, for example
                            // "token incorrect" in message matches.
                            if (ProfileActivity.getStatusMessage(profileActivity).equalsIgnoreCase("Unauthorised Access to Resources") ||
                                    ProfileActivity.getErrorMessage(profileActivity).equalsIgnoreCase("Access Token is Invalid or Missing") ||
                                    ProfileActivity.getErrorMessage(profileActivity).equalsIgnoreCase("Token Incorrect")) {
                                AppUtils.showDialog(profileActivity, profileActivity.getResources().getString(R.string.loginAgainTTl), profileActivity.getResources().getString(R.string.tokenInvalid));
                            } else {
                                AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nullMessage));
                                Log.e("unsuccessfull", ProfileActivity.getErrorMessage(profileActivity));
                            }
                        }
                    }
                } else {
                    AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nullMessage));
                }
            } else {
                // String.valueOf turns a null message into the text "null" for the log.
                Log.e("undefined string", String.valueOf(ProfileActivity.getResponseMessage(profileActivity)));
            }
        } catch (JSONException e) {
            // Thrown by nextValue or the JSONObject constructor for malformed text.
            e.printStackTrace();
            AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            // Reading the body stream can fail with an IOException, which is reported as a network
            // error.
            e.printStackTrace();
            AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nwError));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The dialog is dismissed first, so it closes whatever caused the failure.
        AppUtils.dismissDialog(ProfileActivity.getProgressDialog(profileActivity));
        if (t != null) {
            // SocketTimeoutException and ConnectException are IOException subclasses, so only
            // TimeoutException adds a case beyond the IOException test.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                // Timeouts are checked before the other IOException cases, so a
                // SocketTimeoutException shows the timeout text and not the network error.
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.timeout));
                } else {
                    // A ConnectException gets the no-internet text, and any other IOException gets
                    // the network error text.
                    if (!(t instanceof ConnectException)) {
                        AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nwError));
                    } else {
                        AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.noInternet));
                    }
                }
            } else {
                AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.respError));
            }
        } else {
            AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.respError));
        }
    }
}
