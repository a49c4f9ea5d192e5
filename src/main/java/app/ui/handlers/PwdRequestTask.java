/*
 * Builds and sends a password request for the new-password screen, for either the "forgotPwd" or
 * the "changePwd" action, matched ignoring case. run fills two fresh maps on NewPwdActivity with
 * credentials and tokens, then creates the Retrofit call for the action. It shows a wait dialog
 * and enqueues the call with a PwdResultCallback, which dismisses that dialog and handles the
 * reply.
 */
package app.ui.handlers;

import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.NewPwdActivity;

import java.util.HashMap;
import java.util.Hashtable;

import advocate.api.AdvocateApi;
import app.ui.AppUtils;

public class PwdRequestTask implements Runnable {
    public final NewPwdActivity activity;
    public final String action;

    public PwdRequestTask(NewPwdActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // Fresh maps on each run keep keys from an earlier action out of this request. The
        // Hashtable rejects null values, while the HashMap accepts them.
        NewPwdActivity.setRequestBody(this.activity, new Hashtable<String, String>());
        NewPwdActivity.setHeaders(this.activity, new HashMap<String, String>());
        if (action.equalsIgnoreCase("forgotPwd")) {
            // forgotPwd sends email and new password; changePwd sends user id, old password and
            // new password, with the id turned into text.
            NewPwdActivity.getHeaders(this.activity).put("email", NewPwdActivity.getEmail(this.activity));
            NewPwdActivity.getHeaders(this.activity).put("password", NewPwdActivity.getNewPassword(this.activity));
        } else if (action.equalsIgnoreCase("changePwd")) {
            NewPwdActivity.getHeaders(this.activity).put("uId", String.valueOf(NewPwdActivity.getUserId(this.activity)));
            NewPwdActivity.getHeaders(this.activity).put("password", NewPwdActivity.getOldPassword(this.activity));
            NewPwdActivity.getHeaders(this.activity).put("newPwd", NewPwdActivity.getNewPassword(this.activity));
        }

        // The public token goes with both actions; changePwd adds the private token, taken from
        // the value getUserName returns.
        NewPwdActivity.getRequestBody(this.activity).put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");
        // Only changePwd sends APP-PRIVATE-TOKEN. Its value is the stored token, and a null one
        // throws NullPointerException here.
        if (action.equalsIgnoreCase("changePwd")) {
            NewPwdActivity.getRequestBody(this.activity).put("APP-PRIVATE-TOKEN", NewPwdActivity.getUserName(this.activity));
        }

        // Only the keys are logged, the values hold passwords and tokens
        Log.e("params", "params:" + NewPwdActivity.getHeaders(this.activity).keySet() + " headers:" + NewPwdActivity.getRequestBody(this.activity).keySet());

        // Call API requests
        NewPwdActivity.setApiClient(this.activity, common.net.ApiClient.getClient());
        NewPwdActivity.setApiRequest(this.activity, NewPwdActivity.getApiClient(this.activity).create(AdvocateApi.class));
        // The action must be one of the two names; only they create a call here.
        if (action.equalsIgnoreCase("changePwd")) {
            NewPwdActivity.setRequestCall(this.activity, NewPwdActivity.getApiRequest(this.activity).changePassword(NewPwdActivity.getRequestBody(this.activity), NewPwdActivity.getHeaders(this.activity)));
        } else if (action.equalsIgnoreCase("forgotPwd")) {
            NewPwdActivity.setRequestCall(this.activity, NewPwdActivity.getApiRequest(this.activity).forgotPassword(NewPwdActivity.getRequestBody(this.activity), NewPwdActivity.getHeaders(this.activity)));
        }

        NewPwdActivity.setProgressDialog(this.activity, AppUtils.createProgressDialog(this.activity, this.activity.getResources().getString(R.string.dWait)));
        NewPwdActivity.getProgressDialog(this.activity).show();
        // The dialog is shown before enqueue, so the callback, which gets this task to reach the
        // activity, has one to dismiss.
        NewPwdActivity.getRequestCall(this.activity).enqueue(new PwdResultCallback(this));
    }
}
