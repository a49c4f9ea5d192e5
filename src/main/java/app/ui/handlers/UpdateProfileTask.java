/*
 * Submits a profile update from the update activity's state. run() copies the activity's fields
 * into its shared extraParams table, puts the public token and the member's private token into
 * formValues, builds the API proxy, shows a wait dialog and queues updateProfile, with
 * UpdateProfileCallback receiving this task. Seventeen entries are always sent, including mobileNo
 * last, and ten vehicle entries are added only when their values are not empty. The fields are
 * read only here, so they must be filled before run() is called.
 */
package app.ui.handlers;

import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.UpdateProfileActivity;

import advocate.api.AdvocateApi;
import app.ui.AppUtils;

import java.util.HashMap;
import java.util.Hashtable;

public class UpdateProfileTask implements Runnable {

    public final UpdateProfileActivity activity;

    public UpdateProfileTask(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A Hashtable rejects null values, so each unconditional put below throws
        // NullPointerException when its source field is null.
        activity.extraParams = new Hashtable<String, String>();
        // The table holds only String values, so userId is turned into text with String.valueOf.
        activity.extraParams.put("uId", String.valueOf(activity.userId));
        activity.extraParams.put("fName", activity.fatherName);
        activity.extraParams.put("mName", activity.motherName);
        activity.extraParams.put("lName", activity.nationality);
        activity.extraParams.put("email", activity.occupation);
        activity.extraParams.put("welNoOne", activity.cityName);
        activity.extraParams.put("welNoTwo", activity.regionName);
        activity.extraParams.put("welNoThree", activity.townName);
        activity.extraParams.put("resAdd", activity.locality);
        activity.extraParams.put("offAdd", activity.streetAddress);
        activity.extraParams.put("landlineNo", activity.maritalStatus);
        activity.extraParams.put("feeReceipt", activity.houseNumber);
        activity.extraParams.put("feeYear", activity.block);
        activity.extraParams.put("sandhNo", activity.bloodGroup);
        activity.extraParams.put("sandhYear", activity.dateOfBirthText);
        activity.extraParams.put("dob", activity.districtName);
        // Each optional entry is added only when AppUtils.isNotEmpty returns true for its value;
        // values it rejects leave the key out of the request altogether.
        if (AppUtils.isNotEmpty(activity.barName)) {
            activity.extraParams.put("vehNoOne", activity.barName);
        }
        if (AppUtils.isNotEmpty(activity.barRegNumber)) {
            activity.extraParams.put("vehNoTwo", activity.barRegNumber);
        }
        if (AppUtils.isNotEmpty(activity.residenceCity)) {
            activity.extraParams.put("vehNoThree", activity.residenceCity);
        }
        if (AppUtils.isNotEmpty(activity.officeCity)) {
            activity.extraParams.put("vehNoFour", activity.officeCity);
        }
        if (AppUtils.isNotEmpty(activity.postalCode)) {
            activity.extraParams.put("vehNoFive", activity.postalCode);
        }
        if (AppUtils.isNotEmpty(activity.pinCode)) {
            activity.extraParams.put("vehStickerOne", activity.pinCode);
        }
        if (AppUtils.isNotEmpty(activity.stateName)) {
            activity.extraParams.put("vehStickerTwo", activity.stateName);
        }
        if (AppUtils.isNotEmpty(activity.countryName)) {
            activity.extraParams.put("vehStickerThree", activity.countryName);
        }
        if (AppUtils.isNotEmpty(activity.zipCode)) {
            activity.extraParams.put("vehStickerFour", activity.zipCode);
        }
        if (AppUtils.isNotEmpty(activity.landmark)) {
            activity.extraParams.put("vehStickerFive", activity.landmark);
        }
        activity.extraParams.put("mobileNo", activity.gender);
        // formValues is the header map: the fixed public token plus the member's private token
        // taken from memberId.
        activity.formValues = new HashMap<>();
        activity.formValues.put("APP-PUBLIC-TOKEN", "APP_PUBLIC_TOKEN_PLACEHOLDER");
        activity.formValues.put("APP-PRIVATE-TOKEN", activity.memberId);
        // Only key names are logged, so neither the profile values nor the private token reach the
        // log.
        Log.e("params", "params:" + activity.extraParams.keySet() + " headers:" + activity.formValues.keySet());
        activity.callback = common.net.ApiClient.getClient();
        activity.requestTask = activity.callback.create(AdvocateApi.class);
        activity.call = activity.requestTask.updateProfile(activity.formValues, activity.extraParams);
        // The dialog is already showing when the call is queued, and the callback gets this task,
        // through which it reaches the activity and its fields.
        activity.progressDialog = AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.dWait));
        activity.progressDialog.show();
        activity.call.enqueue(new UpdateProfileCallback(this));
    }

}
