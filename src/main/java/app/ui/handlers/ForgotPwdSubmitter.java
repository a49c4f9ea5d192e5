/*
 * Sends a forgot-password request for the email held by ForgotPwdActivity. On run it builds fresh
 * params and headers, then stores them on the activity through its static setters, along with the
 * Retrofit client, the API and the call. It then shows a wait dialog and enqueues the call with a
 * ForgotPwdResponseCallback that receives this runnable.
 */
package app.ui.handlers;

import android.util.Log;

import advocate.api.AdvocateApi;
import app.ui.AppUtils;
import common.net.ApiClient;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.ForgotPwdActivity;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * The Class ForgotPwdSubmitter.
 */
public class ForgotPwdSubmitter implements Runnable {

    /**
     * The activity.
     */
    public final ForgotPwdActivity activity;

    /**
     * Instantiates a new forgot pwd submitter.
     *
     * @param activity the activity
     */
    public ForgotPwdSubmitter(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new Hashtable replaces any params left from an earlier run. Hashtable rejects null
        // values, so a null email makes the put on the next line throw NullPointerException.
        ForgotPwdActivity.setParams(activity, new Hashtable<>());
        ForgotPwdActivity.getParams(activity).put("email", ForgotPwdActivity.getEmail(activity));

        ForgotPwdActivity.setHeaders(activity, new HashMap<>());
        ForgotPwdActivity.getHeaders(activity).put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");

        Log.e("params", "params:" + ForgotPwdActivity.getParams(activity));
        ForgotPwdActivity.setRetrofit(activity, ApiClient.getClient());
        ForgotPwdActivity.setAdvocateApi(activity, ForgotPwdActivity.getRetrofit(activity).create(AdvocateApi.class));
        ForgotPwdActivity.setApiCall(activity, ForgotPwdActivity.getAdvocateApi(activity).forgotPassword(ForgotPwdActivity.getHeaders(activity), ForgotPwdActivity.getParams(activity)));
        ForgotPwdActivity.setProgressDialog(activity, AppUtils.createProgressDialog(activity, activity.getResources().getString(R.string.dWait)));
        // The dialog is shown before the call is enqueued, so it is already visible while the
        // request runs.
        ForgotPwdActivity.getProgressDialog(activity).show();
        ForgotPwdActivity.getApiCall(activity).enqueue(new ForgotPwdResponseCallback(this));
    }
}
