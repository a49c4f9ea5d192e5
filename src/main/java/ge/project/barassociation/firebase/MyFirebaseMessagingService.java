/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages are stored through
 * DatabaseRepository and then either handed to the open notification list screen or shown as a
 * system notification. A new token starts an FcmVerifyThread, and sendRequest sends the token to
 * one of two endpoints. sendRequest runs the call asynchronously and passes its outcome to
 * FcmResponseCallback. The user id and private token it sends come from fields set through the
 * static setters, so those must be set before an update request is meant to carry them.
 */
package ge.project.barassociation.firebase;

import app.firebase.FcmVerifyThread;
import app.firebase.FcmResponseCallback;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ge.project.barassociation.activity.NotificationListActivity;
import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;
import app.model.AddressInfo;
import app.ui.AppUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Sent as the "uId" parameter on non-verify requests, and left out when empty.
     */
    public String userId;
    public SharedPreferences preferences;
    /**
     * Sent as the APP-PRIVATE-TOKEN header on non-verify requests, and left out when empty.
     */
    public String privateToken;
    /**
     * Holds the most recently built request; sendRequest enqueues whatever this field holds when
     * it finishes.
     */
    public Call<ResponseBody> call;
    public Retrofit retrofit;
    public AdvocateApi api;
    public Map<String, String> params;
    public HashMap<String, String> headers;
    public Gson gson;
    /**
     * A field rather than a local, so it keeps the value saved by an earlier message until a later
     * save replaces it.
     */
    public AddressInfo notification;
    public JSONObject json;
    public Object value = null;
    public String message = null;
    public String body = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Read on every message; the "NOTI" int from it, default 0, is passed to showNotification.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (remoteMessage != null) {
            if (remoteMessage.getNotification() != null)
                notification = new DatabaseRepository(this).saveNotification(remoteMessage);
            if (remoteMessage.getData() != null) {
                // A message with a notification part was stored above.
                if (remoteMessage.getNotification() == null && remoteMessage.getData().size() > 0)
                    notification = new DatabaseRepository(this).saveNotification(remoteMessage);
                if (notification != null) {
                    Activity activity = AppUtils.currentActivity;
                    // If the list screen is in front, the item is added to it directly instead of
                    // raising a system notification.
                    if (activity != null && activity instanceof NotificationListActivity) {
                        ((NotificationListActivity) activity).addNotification(notification);
                    } else
                        AppUtils.showNotification(notification, preferences.getInt("NOTI", 0), this);
                }
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // Verification runs on its own thread, so the messaging callback returns at once.
        new FcmVerifyThread(this, refreshedToken).start();
    }

    /**
     * Does nothing when offline. Only the outcomes "fcmVerify" and "fcmUpdate" (case ignored)
     * build a new call; any other outcome fills in the update-style headers and then enqueues the
     * call left from an earlier request.
     */
    public final void sendRequest(Context context, String outcome, String fcmToken) {
        if (AppUtils.isOnline(context)) {
            headers = new HashMap<>();
            params = new Hashtable<>();
            if (outcome.equalsIgnoreCase("fcmVerify")) {
                headers.put("Authorization", "key=YOUR_FCM_SERVER_KEY");
                headers.put("Content-Type", "application/json");
            } else {
                // Empty ids are left out of the form parameters rather than sent blank.
                if (AppUtils.isNotEmpty(userId))
                    params.put("uId", userId);
                if (AppUtils.isNotEmpty(fcmToken))
                    params.put("fcmId", fcmToken);
                headers.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");
                if (AppUtils.isNotEmpty(privateToken))
                    headers.put("APP-PRIVATE-TOKEN", this.privateToken);
            }
            if (outcome.equalsIgnoreCase("fcmUpdate")) {
                // Updates go through the app's shared ApiClient, while verification builds its own
                // client below.
                retrofit = common.net.ApiClient.getClient();
                api = retrofit.create(AdvocateApi.class);
                call = api.updateFcmId(headers, params);
            } else if (outcome.equalsIgnoreCase("fcmVerify")) {
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat(("yyyy-MM-dd'T'HH:mm:ssZ"));
                gson = builder.create();
                // The verify call uses a separate Retrofit instance whose base URL is the
                // instance-ID service, with Gson parsing ISO-style dates such as
                // 2020-01-31T10:15:00+0000.
                retrofit = new Retrofit.Builder().baseUrl("https://iid.googleapis.com/iid/")
                        .addConverterFactory(GsonConverterFactory.create(gson)).build();
                api = retrofit.create(AdvocateApi.class);
                call = api.getInfo(fcmToken, headers);
            }
            // The callback receives the service, the outcome and the token, so it can chain a
            // follow-up request through sendRequest.
            call.enqueue(new FcmResponseCallback(this, outcome, context, fcmToken));
        }
    }

    /**
     * Static accessors for the public fields; each setter returns the value it stored.
     */
    public static JSONObject getJson(MyFirebaseMessagingService service) {
        return service.json;
    }

    public static JSONObject setJson(MyFirebaseMessagingService service, JSONObject value) {
        service.json = value;
        return value;
    }

    public static Object getValue(MyFirebaseMessagingService service) {
        return service.value;
    }

    public static Object setValue(MyFirebaseMessagingService service, Object value) {
        service.value = value;
        return value;
    }

    public static String getMessage(MyFirebaseMessagingService service) {
        return service.message;
    }

    public static String setMessage(MyFirebaseMessagingService service, String value) {
        service.message = value;
        return value;
    }

    public static String getBody(MyFirebaseMessagingService service) {
        return service.body;
    }

    public static String setBody(MyFirebaseMessagingService service, String value) {
        service.body = value;
        return value;
    }

    public static String getUserId(MyFirebaseMessagingService service) {
        return service.userId;
    }

    public static String setUserId(MyFirebaseMessagingService service, String value) {
        service.userId = value;
        return value;
    }

    public static String getPrivateToken(MyFirebaseMessagingService service) {
        return service.privateToken;
    }

    public static String setPrivateToken(MyFirebaseMessagingService service, String value) {
        service.privateToken = value;
        return value;
    }
}
