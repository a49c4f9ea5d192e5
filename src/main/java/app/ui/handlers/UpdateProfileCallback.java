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
        AppUtils.dismissDialog(owner.activity.getProgressDialog());
        owner.activity.setJsonResponse((JSONObject) null);
        owner.activity.setPendingResult(null);
        owner.activity.setToken(null);
        owner.activity.setProfileStatus(null);
        owner.activity.setPhotoUrl(null);
        try {
            // Read the body, or the error body when there is no body
            if (response != null) {
                if (response.body() != null && response.body().byteStream() != null) {
                    owner.activity.setPhotoUrl(AppUtils.readBody(response.body().byteStream()));
                } else if (response.errorBody() != null && response.errorBody().byteStream() != null) {
                    owner.activity.setPhotoUrl(AppUtils.readBody(response.errorBody().byteStream()));
                }
            }

            if (AppUtils.isValid(owner.activity.getPhotoUrl())) {
                owner.activity.setPendingResult(new JSONTokener(owner.activity.getPhotoUrl()).nextValue());
                if (owner.activity.getPendingResult() instanceof JSONObject || owner.activity.getPendingResult() instanceof JSONArray) {
                    if (owner.activity.getPendingResult() instanceof JSONObject) {
                        owner.activity.setJsonResponse(new JSONObject(owner.activity.getPhotoUrl()));
                        Log.e("===json=== ", ("> " + owner.activity.getJsonResponse()));

                        if (owner.activity.getJsonResponse() != null) {
                            owner.activity.setProfileStatus(owner.activity.getJsonResponse().optString("status"));
                            owner.activity.setToken(owner.activity.getJsonResponse().optString("message"));

                            if (!AppUtils.isValid(owner.activity.getProfileStatus()) || !owner.activity.getProfileStatus().equalsIgnoreCase("success")) {

                                if(owner.activity.getProfileStatus().equalsIgnoreCase("Unauthorised Access to Resources") ||
                                        owner.activity.getToken().equalsIgnoreCase("Access Token is Invalid or Missing") ||
                                        owner.activity.getToken().equalsIgnoreCase("Token Incorrect")) {
                                    AppUtils.showAlertDialog(owner.activity, owner.activity.getResources().getString(R.string.loginAgainTTl), owner.activity.getResources().getString(R.string.tokenInvalid));
                                }

                                else {
                                    Log.e("unsuccessfull", owner.activity.getToken());
                                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getToken());
                                }
                            } else {
                                if (owner.activity.getJsonResponse().has("userDetail") && owner.activity.getJsonResponse().optJSONArray("userDetail") != null) {
                                    long saved = new UserParser(owner.activity).saveUser(owner.activity.getJsonResponse().optJSONArray("userDetail").optJSONObject(0));
                                    if (saved > 0) {
                                        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        owner.activity.startActivity(mainIntent);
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
                        AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                    }
                } else {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.jsonError));
                }
            } else {
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AppUtils.dismissDialog(owner.activity.getProgressDialog());
        if(t != null) {
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.timeout));
                } else if (t instanceof IOException) {
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.nwError));
                } else
                    AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.noInternet));
            } else {
                AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
            }
        } else {
            AppUtils.showSnackbar(owner.activity.findViewById(R.id.uProfileCl), owner.activity.getResources().getString(R.string.respError));
        }
    }
}
