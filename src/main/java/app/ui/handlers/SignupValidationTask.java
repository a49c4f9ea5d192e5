/*
 * Reads each signup text field into the activity's matching string property, then validates them
 * in one short-circuiting chain that stops at the first failure. Most fields use validateField,
 * the mobile number and date of birth use validateSecondary, the stored FCM id uses
 * validateRequired with no field, and both passwords use validateFields. After the chain, a
 * password mismatch or a failed image check each shows its own snackbar. Only when both pass is
 * submit called with "check".
 */
package app.ui.handlers;

import app.ui.AppUtils;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.SignupActivity;

/**
 * Copies every signup field into the activity, then validates them, checks the password match and
 * the image, and finally submits "check".
 */
public class SignupValidationTask implements Runnable {

    /**
     * Every field is read, and every copied value written, through this activity's static
     * accessors.
     */
    public final SignupActivity activity;

    public SignupValidationTask(SignupActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is returned. The outcome is whatever the validators do, one of two snackbars, or
     * submit("check"). The FCM id is not read from any field here, so it must already be set on
     * the activity for validateRequired to pass.
     */
    @Override
    public void run() {

        //Get data to validate
        SignupActivity.setFName(activity, SignupActivity.getFirstNameField(activity).getText().toString());
        // Every value is copied before any check runs, so the properties hold this run's text even
        // when validation stops early.
        SignupActivity.setMName(activity, SignupActivity.getMiddleNameField(activity).getText().toString());
        SignupActivity.setLName(activity, SignupActivity.getLastNameField(activity).getText().toString());
        // sandhNo and sandhYear are both required through validateField, checked right after the
        // three name fields.
        SignupActivity.setSandhNo(activity, SignupActivity.getSandhNoField(activity).getText().toString());
        SignupActivity.setSandhYear(activity, SignupActivity.getSandhYearField(activity).getText().toString());
        // The mobile number uses validateSecondary rather than validateField, the same validator
        // used for the date of birth.
        SignupActivity.setMobileNo(activity, SignupActivity.getMobileField(activity).getText().toString());
        SignupActivity.setLandlineNo(activity, SignupActivity.getLandlineField(activity).getText().toString());
        SignupActivity.setEmail(activity, SignupActivity.getEmailField(activity).getText().toString());
        // welNoOne to welNoThree are each required through validateField in the chain.
        SignupActivity.setWelNoOne(activity, SignupActivity.getWelNoOneField(activity).getText().toString());
        SignupActivity.setWelNoTwo(activity, SignupActivity.getWelNoTwoField(activity).getText().toString());
        SignupActivity.setWelNoThree(activity, SignupActivity.getWelNoThreeField(activity).getText().toString());
        SignupActivity.setResAdd(activity, SignupActivity.getResidenceAddressField(activity).getText().toString());
        SignupActivity.setOffAdd(activity, SignupActivity.getOfficeAddressField(activity).getText().toString());
        SignupActivity.setFeeReceipt(activity, SignupActivity.getFeeReceiptField(activity).getText().toString());
        SignupActivity.setFeeYear(activity, SignupActivity.getFeeYearField(activity).getText().toString());
        // The vehNo and vehSticker values are copied here but none is checked in the validation
        // chain, so empty values still pass.
        SignupActivity.setVehNoOne(activity, SignupActivity.getVehNoOneField(activity).getText().toString());
        SignupActivity.setVehNoTwo(activity, SignupActivity.getVehNoTwoField(activity).getText().toString());
        SignupActivity.setVehNoThree(activity, SignupActivity.getVehNoThreeField(activity).getText().toString());
        SignupActivity.setVehNoFour(activity, SignupActivity.getVehNoFourField(activity).getText().toString());
        SignupActivity.setVehNoFive(activity, SignupActivity.getVehNoFiveField(activity).getText().toString());
        SignupActivity.setVehStickerOne(activity, SignupActivity.getVehStickerOneField(activity).getText().toString());
        SignupActivity.setVehStickerTwo(activity, SignupActivity.getVehStickerTwoField(activity).getText().toString());
        SignupActivity.setVehStickerThree(activity, SignupActivity.getVehStickerThreeField(activity).getText().toString());
        SignupActivity.setVehStickerFour(activity, SignupActivity.getVehStickerFourField(activity).getText().toString());
        SignupActivity.setVehStickerFive(activity, SignupActivity.getVehStickerFiveField(activity).getText().toString());
        // The date of birth is read from the same dob field the date listeners hand to
        // DatePickerFragment.
        SignupActivity.setDob(activity, SignupActivity.getDobField(activity).getText().toString());
        // Password texts are kept exactly as typed, so surrounding spaces count in the comparison
        // after validation.
        SignupActivity.setPassword(activity, SignupActivity.getPasswordField(activity).getText().toString());
        // The confirmation is validated on its own by validateFields and then compared with the
        // password. For example, "Abc1" against "abc1" passes both validateFields calls but shows
        // the confirmPass snackbar.
        SignupActivity.setConfirmPassword(activity, SignupActivity.getConfirmPasswordField(activity).getText().toString());

        //Validate fields
        if (AppUtils.validateField(SignupActivity.getFirstNameField(activity), SignupActivity.getFName(activity)) &&
                AppUtils.validateField(SignupActivity.getMiddleNameField(activity), SignupActivity.getMName(activity)) &&
                AppUtils.validateField(SignupActivity.getLastNameField(activity), SignupActivity.getLName(activity)) &&
                AppUtils.validateField(SignupActivity.getSandhNoField(activity), SignupActivity.getSandhNo(activity))  &&
                AppUtils.validateField(SignupActivity.getSandhYearField(activity), SignupActivity.getSandhYear(activity)) &&
                AppUtils.validateSecondary(SignupActivity.getMobileField(activity), SignupActivity.getMobileNo(activity)) &&
                AppUtils.validateField(SignupActivity.getLandlineField(activity), SignupActivity.getLandlineNo(activity)) &&
                AppUtils.validateField(SignupActivity.getEmailField(activity), SignupActivity.getEmail(activity)) &&
                AppUtils.validateField(SignupActivity.getWelNoOneField(activity), SignupActivity.getWelNoOne(activity)) &&
                AppUtils.validateField(SignupActivity.getWelNoTwoField(activity), SignupActivity.getWelNoTwo(activity)) &&
                AppUtils.validateField(SignupActivity.getWelNoThreeField(activity), SignupActivity.getWelNoThree(activity)) &&
                AppUtils.validateField(SignupActivity.getResidenceAddressField(activity), SignupActivity.getResAdd(activity)) &&
                AppUtils.validateField(SignupActivity.getOfficeAddressField(activity), SignupActivity.getOffAdd(activity)) &&
                AppUtils.validateField(SignupActivity.getFeeReceiptField(activity), SignupActivity.getFeeReceipt(activity)) &&
                AppUtils.validateField(SignupActivity.getFeeYearField(activity), SignupActivity.getFeeYear(activity)) &&
                AppUtils.validateRequired(SignupActivity.getFcmId(activity)) &&
                AppUtils.validateSecondary(SignupActivity.getDobField(activity), SignupActivity.getDob(activity)) &&
                AppUtils.validateFields(activity, SignupActivity.getPassword(activity), SignupActivity.getPasswordField(activity)) &&
                AppUtils.validateFields(activity, SignupActivity.getConfirmPassword(activity), SignupActivity.getConfirmPasswordField(activity))) {

            // Validate password match
            if(SignupActivity.getPassword(activity).equals(SignupActivity.getConfirmPassword(activity))){
                // Needs a bitmap and an image name passing validateRequired. Otherwise the image
                // snackbar shows.
                if(SignupActivity.getBitmap(activity) != null && AppUtils.validateRequired(SignupActivity.getImageName(activity))){

                    //All is well, proceed with processing
                    activity.submit("check");
                } else {
                    // Also shown when only the image name fails, not just when no image is set.
                    AppUtils.showSnackbar(activity.findViewById(R.id.signupCL), "Please Select Image");
                }
            } else{
                // The password and its confirmation must match exactly, since String.equals is case-sensitive.
                AppUtils.showSnackbar(activity.findViewById(R.id.signupCL), activity.getResources().getString(R.string.confirmPass));
            }
        }
    }
}
