/*
 * Sends a login request from the login activity's state. run() fills the activity's shared params
 * and headers fields from its phoneNumber, password and deviceId, builds the API proxy, shows a
 * wait dialog and queues the call, with LoginResponseCallback receiving this task. deviceId is
 * read only here, so it must already hold the token, for example one set by TokenListener.
 */
package app.ui.handlers;

import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.LoginActivity;

import advocate.api.AdvocateApi;
import app.ui.AppUtils;

import java.util.HashMap;
import java.util.Hashtable;

public class LoginTask implements Runnable {

    public final LoginActivity activity;

    public LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.params = new Hashtable<String, String>();
        activity.params.put("mobileNo", activity.phoneNumber);
        activity.params.put("password", activity.password);
        activity.params.put("fcmId", activity.deviceId);
        activity.headers = new HashMap<>();
        activity.headers.put("APP-PUBLIC-TOKEN", "APP_PUBLIC_TOKEN_PLACEHOLDER");
        // Only the key sets are logged, so the phone number and password values never appear in
        // the log output.
        Log.e("params", "params:" + activity.params.keySet() + " headers:" + activity.headers.keySet());
        activity.httpClient = common.net.ApiClient.getClient();
        activity.apiResponse = activity.httpClient.create(AdvocateApi.class);
        activity.apiCall = activity.apiResponse.login(activity.headers, activity.params);
        activity.progressDialog = AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.dWait));
        activity.progressDialog.show();
        // The dialog is already showing when the call is queued, and the callback gets this task,
        // through which it reaches the activity and its fields.
        activity.apiCall.enqueue(new LoginResponseCallback(this));
    }

}
