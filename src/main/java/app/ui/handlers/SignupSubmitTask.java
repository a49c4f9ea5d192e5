/*
 * Builds and sends one signup request, picked by the action: "check" asks the server about the
 * mobile number, and "register" uploads the full profile with a picture. The request parts are
 * stored on SignupActivity through its static setters, then read back to build the call. The call
 * is enqueued with a SignupResponseCallback that holds this task, so the callback can branch on
 * the same action. A "check" reply can lead the activity to run a second task with "register".
 */
package app.ui.handlers;

import android.util.Log;

import advocate.api.AdvocateApi;
import app.ui.AppUtils;
import common.net.ApiClient;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.SignupActivity;

import java.util.HashMap;
import java.util.Hashtable;

public class SignupSubmitTask implements Runnable
{
    /**
     * Activity that supplies the form values and receives the built request parts.
     */
    public final SignupActivity activity;
    /**
     * Either "check" or "register", compared case-insensitively. For any other value, no new call
     * is built in run.
     */
    public final String action;

    public SignupSubmitTask(SignupActivity signupActivity, String action) {
        this.activity = signupActivity;
        this.action = action;

    }

    @Override
    public void run()
    {
        // A fresh parameter table is created on each run. Since Hashtable rejects null values, the
        // mobile number and email put below without nullToEmpty must be non-null.
        SignupActivity.setParams(activity,new Hashtable());
        if(action.equalsIgnoreCase("register"))
        {
            // Registration values go in their own table, later turned into one request body per
            // key.
            SignupActivity.setRegisterParams(activity,new Hashtable());
            SignupActivity.setImageRequestBody(activity,null);
            SignupActivity.setImagePart(activity,null);
            SignupActivity.setImageRequestBody(activity,okhttp3.RequestBody.create(okhttp3.MediaType.get("image/*"),activity.compressBitmap(activity.bitmap, activity.imageName)));
            SignupActivity.setImagePart(activity,okhttp3.MultipartBody.Part.createFormData("profilePic", activity.imageName, SignupActivity.getImageRequestBody(activity)));
            // Required fields pass through nullToEmpty, so each one is present even when blank.
            // For example, an unset middle name is sent as mName with an empty value.
            SignupActivity.getRegisterParams(activity).put("fName", AppUtils.nullToEmpty(SignupActivity.getFName(activity)));
            SignupActivity.getRegisterParams(activity).put("mName",AppUtils.nullToEmpty(SignupActivity.getMName(activity)));
            SignupActivity.getRegisterParams(activity).put("lName",AppUtils.nullToEmpty(SignupActivity.getLName(activity)));
            SignupActivity.getRegisterParams(activity).put("email",AppUtils.nullToEmpty(SignupActivity.getEmail(activity)));
            SignupActivity.getRegisterParams(activity).put("mobileNo",AppUtils.nullToEmpty(SignupActivity.getMobileNo(activity)));
            SignupActivity.getRegisterParams(activity).put("welNoOne",AppUtils.nullToEmpty(SignupActivity.getWelNoOne(activity)));
            SignupActivity.getRegisterParams(activity).put("welNoTwo",AppUtils.nullToEmpty(SignupActivity.getWelNoTwo(activity)));
            SignupActivity.getRegisterParams(activity).put("welNoThree",AppUtils.nullToEmpty(SignupActivity.getWelNoThree(activity)));
            SignupActivity.getRegisterParams(activity).put("resAdd",AppUtils.nullToEmpty(SignupActivity.getResAdd(activity)));
            SignupActivity.getRegisterParams(activity).put("offAdd",AppUtils.nullToEmpty(SignupActivity.getOffAdd(activity)));
            SignupActivity.getRegisterParams(activity).put("landlineNo",AppUtils.nullToEmpty(SignupActivity.getLandlineNo(activity)));
            SignupActivity.getRegisterParams(activity).put("feeReceipt",AppUtils.nullToEmpty(SignupActivity.getFeeReceipt(activity)));
            SignupActivity.getRegisterParams(activity).put("feeYear",AppUtils.nullToEmpty(SignupActivity.getFeeYear(activity)));
            SignupActivity.getRegisterParams(activity).put("dob",AppUtils.nullToEmpty(SignupActivity.getDob(activity)));
            SignupActivity.getRegisterParams(activity).put("password",AppUtils.nullToEmpty(SignupActivity.getPassword(activity)));

            // Vehicle numbers and stickers are optional. Each key is added only when its value is
            // non-empty, so blank slots are left out of the request.
            if(AppUtils.isNotEmpty(SignupActivity.getVehNoOne(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehNoOne",AppUtils.nullToEmpty(SignupActivity.getVehNoOne(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehNoTwo(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehNoTwo",AppUtils.nullToEmpty(SignupActivity.getVehNoTwo(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehNoThree(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehNoThree",AppUtils.nullToEmpty(SignupActivity.getVehNoThree(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehNoFour(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehNoFour",AppUtils.nullToEmpty(SignupActivity.getVehNoFour(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehNoFive(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehNoFive",AppUtils.nullToEmpty(SignupActivity.getVehNoFive(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehStickerOne(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehStickerOne",AppUtils.nullToEmpty(SignupActivity.getVehStickerOne(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehStickerTwo(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehStickerTwo",AppUtils.nullToEmpty(SignupActivity.getVehStickerTwo(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehStickerThree(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehStickerThree",AppUtils.nullToEmpty(SignupActivity.getVehStickerThree(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehStickerFour(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehStickerFour",AppUtils.nullToEmpty(SignupActivity.getVehStickerFour(activity)));
            }
            if(AppUtils.isNotEmpty(SignupActivity.getVehStickerFive(activity)))
            {
                SignupActivity.getRegisterParams(activity).put("vehStickerFive",AppUtils.nullToEmpty(SignupActivity.getVehStickerFive(activity)));
            }
            // These three fields follow the required-field rule. fcmId holds the push token that
            // SignupTokenListener stored, or an empty string if none arrived.
            SignupActivity.getRegisterParams(activity).put("sandhNo",AppUtils.nullToEmpty(SignupActivity.getSandhNo(activity)));
            SignupActivity.getRegisterParams(activity).put("sandhYear",AppUtils.nullToEmpty(SignupActivity.getSandhYear(activity)));
            SignupActivity.getRegisterParams(activity).put("fcmId",AppUtils.nullToEmpty(SignupActivity.getFcmId(activity)));
        }
        // Both actions send the mobile number and email in params, but only the check call uses
        // params.
        SignupActivity.getParams(activity).put("mobileNo", SignupActivity.getMobileNo(activity));
        SignupActivity.getParams(activity).put("email", SignupActivity.getEmail(activity));
        // Each run sends a new header map with the app public token header.
        SignupActivity.setHeaders(activity,new HashMap<String, String>());
        SignupActivity.getHeaders(activity).put("APP-PUBLIC-TOKEN","YOUR_APP_PUBLIC_TOKEN");
        Log.e("params", "params:" + SignupActivity.getParams(activity));
        // A Retrofit instance from ApiClient creates the AdvocateApi service used for both calls.
        SignupActivity.setRetrofit(activity,ApiClient.getClient());
        SignupActivity.setAdvocateApi(activity,SignupActivity.getRetrofit(activity).create(AdvocateApi.class));

        if (action.equalsIgnoreCase("check"))
        {
            SignupActivity.setApiCall(activity,SignupActivity.getAdvocateApi(activity).checkPhone(SignupActivity.getHeaders(activity),SignupActivity.getParams(activity)));
        }
        else if(action.equalsIgnoreCase("register"))
        {
            // Each registration value becomes its own request body through toRequestBody, keyed by
            // the same name. The map is then passed to signUp together with the image part.
            activity.requestBodies = new Hashtable<>();
            for (Object key : SignupActivity.getRegisterParams(activity).keySet()) {
                activity.requestBodies.put((String) key, AppUtils.toRequestBody((String) SignupActivity.getRegisterParams(activity).get(key)));
            }
            SignupActivity.setApiCall(activity,SignupActivity.getAdvocateApi(activity).signUp(SignupActivity.getHeaders(activity),activity.requestBodies,SignupActivity.getImagePart(activity)));
        }

        // The progress dialog text differs by action: dSignup for registration and dWait for the
        // number check.
        if(action.equalsIgnoreCase("register"))
        {
            SignupActivity.setProgressDialog(activity,AppUtils.showProgressDialog(activity,activity.getResources().getString(R.string.dSignup)));
        } else
        {
            SignupActivity.setProgressDialog(activity,AppUtils.showProgressDialog(activity,activity.getResources().getString(R.string.dWait)));
        }


        // The dialog is shown before the call is queued. The callback closes it in both its
        // success and failure paths.
        SignupActivity.getProgressDialog(activity).show();
        // The callback receives this task, so it can read both the action and the activity.
        SignupActivity.getApiCall(activity).enqueue(new SignupResponseCallback(SignupSubmitTask.this));

    }


}
