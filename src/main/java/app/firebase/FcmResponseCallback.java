/*
 * Handles the server's replies to the push-token requests that MyFirebaseMessagingService sends,
 * and starts the next request from each reply. A "fcmVerify" reply containing "application" loads
 * the active user id and token from DatabaseRepository into the service, then sends "fcmUpdate"
 * with the same token. A reply containing "error" asks Firebase for the instance id again, and
 * InstanceIdCallback repeats "fcmVerify" with it. A "fcmUpdate" reply whose "status" is "success"
 * stores the token as the user's FCM id. Parse results are kept on the service through its static
 * setters, so the user id set during verify is read back when the update reply arrives.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import advocate.database.DatabaseRepository;

import app.ui.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ge.project.barassociation.firebase.MyFirebaseMessagingService;

public class FcmResponseCallback implements Callback<ResponseBody> {
    public final MyFirebaseMessagingService service;
    /**
     * Request name this callback was made for; it chooses which branch reads the reply and is
     * compared ignoring case.
     */
    public final String action;
    public final Context context;
    /**
     * Token sent with the request; it is reused for the follow-up "fcmUpdate" and saved as the FCM
     * id on success.
     */
    public final String token;

    public FcmResponseCallback(MyFirebaseMessagingService service, String action, Context context, String token) {
        this.service = service;
        this.action = action;
        this.context = context;
        this.token = token;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Clears the parse state left on the service by an earlier reply, so values from that
        // reply are never read as part of this one.
        MyFirebaseMessagingService.setJson(service, null);
        MyFirebaseMessagingService.setValue(service, null);
        MyFirebaseMessagingService.setMessage(service, null);
        MyFirebaseMessagingService.setBody(service, null);
        try {
            // The success body is preferred, and the error body is read only when there is no
            // success body, so an error reply carrying "error" still reaches the branch below.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                MyFirebaseMessagingService.setBody(service, AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                MyFirebaseMessagingService.setBody(service, AppUtils.readBody(response.errorBody().byteStream()));
            }
            // nextValue reports the top-level JSON type first; an array or plain value fails the
            // instanceof test, and the reply is then ignored.
            MyFirebaseMessagingService.setValue(service, new JSONTokener(MyFirebaseMessagingService.getBody(service)).nextValue());
            if (MyFirebaseMessagingService.getValue(service) instanceof JSONObject) {
                MyFirebaseMessagingService.setJson(service, new JSONObject(MyFirebaseMessagingService.getBody(service)));
                if (MyFirebaseMessagingService.getJson(service) != null) {
                    if (this.action.equalsIgnoreCase("fcmVerify")) {
                        if (MyFirebaseMessagingService.getJson(service).has("application")) {
                            // The user id must be stored before "fcmUpdate" is sent, because the
                            // update reply reads it back from the service for the database write.
                            MyFirebaseMessagingService.setUserId(service, new DatabaseRepository(context).getActiveUserId());
                            MyFirebaseMessagingService.setPrivateToken(service, new DatabaseRepository(context).getActiveToken());
                            service.sendRequest(context, "fcmUpdate", token);
                        } else if (this.action.equalsIgnoreCase("fcmVerify") && MyFirebaseMessagingService.getJson(service).has("error")) {
                            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdCallback(this));
                        }
                    } else {
                        MyFirebaseMessagingService.setMessage(service, MyFirebaseMessagingService.getJson(service).optString("status"));
                        // The isNotEmpty check comes first, so a missing status (optString gives
                        // "") never matches. Only an "fcmUpdate" reply writes to the database, and
                        // a status of "SUCCESS" also passes because the comparison ignores case.
                        if (AppUtils.isNotEmpty(MyFirebaseMessagingService.getMessage(service)) && MyFirebaseMessagingService.getMessage(service).equalsIgnoreCase("success") && this.action.equalsIgnoreCase("fcmUpdate")) {
                            new DatabaseRepository(context).updateFcmId(MyFirebaseMessagingService.getUserId(service), token);
                        }
                    }
                }
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
