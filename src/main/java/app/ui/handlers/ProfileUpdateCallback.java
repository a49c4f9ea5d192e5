package app.ui.handlers;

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

/**
 * Handles profile request replies. requestType picks the branch: fcmVerify, fcmUpdate, update, or
 * anything else.
 */
public class ProfileUpdateCallback implements i.d_2<g.O> {

    public final ProfileActivity profileActivity;
    public final String requestType;

    public ProfileUpdateCallback(ProfileActivity profileActivity, String requestType) {
        this.profileActivity = profileActivity;
        this.requestType = requestType;
    }

    /**
     * The dialog is dismissed first, so it closes even when parsing later throws.
     */
    @Override
    public void a(i.b_2<g.O> call, i.u<g.O> response) {

        // Clear the progress dialog
        AppUtils.dismissDialog(ProfileActivity.b(profileActivity));

        //Clear previous values
        ProfileActivity.a(profileActivity, (JSONObject) null);
        // Stored values are cleared so nothing from an earlier reply carries into this one.
        ProfileActivity.a(profileActivity, (Object) null);
        ProfileActivity.a(profileActivity, (String) null);
        ProfileActivity.b(profileActivity, null);
        ProfileActivity.c(profileActivity, null);

        // The body is preferred over the error body. If neither exists, nothing is read here.
        try {
            //Read the response body, else the error body
            if (response != null && response.a != null && response.a.i() != null) {
                ProfileActivity.c(profileActivity, AppUtils.readBody(response.a.i()));
            } else if (response != null && response.b != null && response.b.i() != null){
                ProfileActivity.c(profileActivity, AppUtils.readBody(response.b.i()));
            }
            if (AppUtils.isNotEmpty(ProfileActivity.h(profileActivity))) {

                // nextValue may yield an object, an array or a plain value. Only objects and
                // arrays pass the check below.
                ProfileActivity.a(profileActivity, new JSONTokener(ProfileActivity.h(profileActivity)).nextValue());

                //Validating the returned json
                if (ProfileActivity.e(profileActivity) instanceof JSONObject || ProfileActivity.e(profileActivity) instanceof JSONArray) {

                    if (ProfileActivity.e(profileActivity) instanceof JSONObject) {

                        // The text is parsed a second time as a JSONObject for keyed access.
                        ProfileActivity.a(profileActivity, new JSONObject(ProfileActivity.h(profileActivity)));
                        Log.e("===json=== ", "> "+ProfileActivity.d(profileActivity));
                        if(ProfileActivity.d(profileActivity) == null) return;

                        // requestType is compared without regard to case.
                        if (requestType.equalsIgnoreCase("fcmVerify")) {
                            // An "application" key moves on to fcmUpdate. An "error" key requests
                            // a token through ProfileTokenCallback and sends fcmVerify again.
                            if (ProfileActivity.d(profileActivity).has("application")) {
                                ProfileActivity.d(profileActivity, "fcmUpdate");
                            } else if (ProfileActivity.d(profileActivity).has("error")) {
                                FirebaseInstanceId.a().b().a(profileActivity, new ProfileTokenCallback(this));
                                ProfileActivity.d(profileActivity, "fcmVerify");
                            }
                        } else if (requestType.equalsIgnoreCase("fcmUpdate")) {
                            // Missing status or message become "", so the success test fails
                            // without throwing.
                            ProfileActivity.b(profileActivity, ProfileActivity.d(profileActivity).optString("status"));
                            ProfileActivity.a(profileActivity, ProfileActivity.d(profileActivity).optString("message"));
                            if (AppUtils.isNotEmpty(ProfileActivity.g(profileActivity)) && ProfileActivity.g(profileActivity).equalsIgnoreCase("success")) {
                                DatabaseRepository databaseRepository = new DatabaseRepository(profileActivity);
                                databaseRepository.updateFcmId(ProfileActivity.j(profileActivity), ProfileActivity.i(profileActivity));
                            }
                        } else if (requestType.equalsIgnoreCase("update")) {
                            ProfileActivity.b(profileActivity, ProfileActivity.d(profileActivity).optString("status"));
                            ProfileActivity.a(profileActivity, ProfileActivity.d(profileActivity).optString("message"));
                            if (AppUtils.isNotEmpty(ProfileActivity.g(profileActivity)) && ProfileActivity.g(profileActivity).equalsIgnoreCase("success")) {
                                DatabaseRepository databaseRepository = new DatabaseRepository(profileActivity);
                                // profilePic is stored and the toast shown only when status is
                                // "success".
                                databaseRepository.updateProfilePic(ProfileActivity.j(profileActivity), ProfileActivity.d(profileActivity).optString("profilePic"));
                                AppUtils.showToast(profileActivity, ProfileActivity.f(profileActivity));
                            }
                        } else {

                            // Status or message matching one of these token errors asks the user
                            // to log in again. Any other reply gets a generic snackbar.
                            if (ProfileActivity.g(profileActivity).equalsIgnoreCase("Unauthorised Access to Resources") ||
                                    ProfileActivity.f(profileActivity).equalsIgnoreCase("Access Token is Invalid or Missing") ||
                                    ProfileActivity.f(profileActivity).equalsIgnoreCase("Token Incorrect")) {
                                AppUtils.showDialog(profileActivity, profileActivity.getResources().getString(R.string.loginAgainTTl), profileActivity.getResources().getString(R.string.tokenInvalid));
                            } else {
                                AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nullMessage));
                                Log.e("unsuccessfull", ProfileActivity.f(profileActivity));
                            }
                        }
                    }
                } else {
                    AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nullMessage));
                }
            } else {
                Log.e("undefined string", String.valueOf(ProfileActivity.h(profileActivity)));
            }
        } catch (JSONException e) {
            // JSON and IO errors are only printed. The user sees no message, because the dialog is
            // already closed.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path. The dialog is dismissed first, then one snackbar chosen by the exception type.
     */
    @Override
    public void a(i.b_2 call, Throwable t) {
        AppUtils.dismissDialog(ProfileActivity.b(profileActivity));
        if (t != null) {
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                // SocketTimeoutException extends IOException, so it must be tested before the
                // plain IOException case to get the timeout text.
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.timeout));
                } else {
                    if (t instanceof IOException) {
                        // ConnectException is also an IOException and lands here.
                        AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.nwError));
                    } else {
                        AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.noInternet));
                    }
                }
            } else {
                AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.respError));
            }
        } else {
            // A null throwable gets the same message as an unknown error.
            AppUtils.showSnackbar(profileActivity.findViewById(R.id.profileCl), profileActivity.getResources().getString(R.string.respError));
        }
    }
}
