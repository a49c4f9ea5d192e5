/*
 * Validates the profile update form and submits it. run first copies the text of every input on
 * UpdateProfileActivity into the activity's matching setter. It then checks sixteen of those
 * values one after another, giving each check its input view and the copied value. The first
 * failing check stops the chain, and only a full pass calls submitIfOnline. The ten vehicle-number
 * inputs are copied but not checked here.
 */
package app.ui.handlers;

import app.ui.AppUtils;
import ge.project.barassociation.activity.UpdateProfileActivity;

/**
 * The Class UpdateProfileValidator.
 */
public class UpdateProfileValidator implements Runnable {

    /**
     * The activity.
     */
    public final UpdateProfileActivity activity;

    /**
     * Instantiates a new update profile validator.
     *
     * @param activity the activity
     */
    public UpdateProfileValidator(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each value is read with getText().toString() at the moment run is called, so text typed
        // later is not seen until the next run.
        UpdateProfileActivity.setFatherName(activity, UpdateProfileActivity.getFirstNameInput(activity).getText().toString());
        UpdateProfileActivity.setMotherName(activity, UpdateProfileActivity.getMiddleNameInput(activity).getText().toString());
        UpdateProfileActivity.setNationality(activity, UpdateProfileActivity.getLastNameInput(activity).getText().toString());
        UpdateProfileActivity.setBloodGroup(activity, UpdateProfileActivity.getSanadNumberOneInput(activity).getText().toString());
        UpdateProfileActivity.setDateOfBirthText(activity, UpdateProfileActivity.getSanadNumberTwoInput(activity).getText().toString());
        UpdateProfileActivity.setGender(activity, UpdateProfileActivity.getMobileNumberInput(activity).getText().toString());
        UpdateProfileActivity.setMaritalStatus(activity, UpdateProfileActivity.getLandlineNumberInput(activity).getText().toString());
        UpdateProfileActivity.setOccupation(activity, UpdateProfileActivity.getEmailInput(activity).getText().toString());
        UpdateProfileActivity.setCityName(activity, UpdateProfileActivity.getRegistrationNumberOneInput(activity).getText().toString());
        UpdateProfileActivity.setRegionName(activity, UpdateProfileActivity.getRegistrationNumberTwoInput(activity).getText().toString());
        UpdateProfileActivity.setTownName(activity, UpdateProfileActivity.getRegistrationNumberThreeInput(activity).getText().toString());
        UpdateProfileActivity.setLocality(activity, UpdateProfileActivity.getResidenceAddressInput(activity).getText().toString());
        UpdateProfileActivity.setStreetAddress(activity, UpdateProfileActivity.getOfficeAddressInput(activity).getText().toString());
        UpdateProfileActivity.setHouseNumber(activity, UpdateProfileActivity.getFeeNumberOneInput(activity).getText().toString());
        UpdateProfileActivity.setBlock(activity, UpdateProfileActivity.getFeeNumberTwoInput(activity).getText().toString());
        // The vehicle-number inputs One through Ten are stored with setBarName through
        // setLandmark, skipping the date-of-birth line. None of them is validated below, so empty
        // text in them does not stop submitIfOnline.
        UpdateProfileActivity.setBarName(activity, UpdateProfileActivity.getVehicleNumberOneInput(activity).getText().toString());
        UpdateProfileActivity.setBarRegNumber(activity, UpdateProfileActivity.getVehicleNumberTwoInput(activity).getText().toString());
        UpdateProfileActivity.setResidenceCity(activity, UpdateProfileActivity.getVehicleNumberThreeInput(activity).getText().toString());
        UpdateProfileActivity.setOfficeCity(activity, UpdateProfileActivity.getVehicleNumberFourInput(activity).getText().toString());
        UpdateProfileActivity.setPostalCode(activity, UpdateProfileActivity.getVehicleNumberFiveInput(activity).getText().toString());
        // The date-of-birth input sits between the fifth and sixth vehicle-number inputs in this
        // copy sequence and is stored with setDistrictName.
        UpdateProfileActivity.setDistrictName(activity, UpdateProfileActivity.getDobInput(activity).getText().toString());
        UpdateProfileActivity.setPinCode(activity, UpdateProfileActivity.getVehicleNumberSixInput(activity).getText().toString());
        UpdateProfileActivity.setStateName(activity, UpdateProfileActivity.getVehicleNumberSevenInput(activity).getText().toString());
        UpdateProfileActivity.setCountryName(activity, UpdateProfileActivity.getVehicleNumberEightInput(activity).getText().toString());
        UpdateProfileActivity.setZipCode(activity, UpdateProfileActivity.getVehicleNumberNineInput(activity).getText().toString());
        UpdateProfileActivity.setLandmark(activity, UpdateProfileActivity.getVehicleNumberTenInput(activity).getText().toString());
        // The checks nest in a fixed order, and every one is an isFilled test except mobile and
        // email. A form with an empty first name and a bad email stops here and never reaches the
        // email check.
        if (AppUtils.isFilled(UpdateProfileActivity.getFirstNameInput(activity), UpdateProfileActivity.getFatherName(activity))) {
            if (AppUtils.isFilled(UpdateProfileActivity.getMiddleNameInput(activity), UpdateProfileActivity.getMotherName(activity))) {
                if (AppUtils.isFilled(UpdateProfileActivity.getLastNameInput(activity), UpdateProfileActivity.getNationality(activity))) {
                    // The two sanad-number inputs are stored with setBloodGroup and
                    // setDateOfBirthText, and both must be filled.
                    if (AppUtils.isFilled(UpdateProfileActivity.getSanadNumberOneInput(activity), UpdateProfileActivity.getBloodGroup(activity))) {
                        if (AppUtils.isFilled(UpdateProfileActivity.getSanadNumberTwoInput(activity), UpdateProfileActivity.getDateOfBirthText(activity))) {
                            // The mobile input's text, stored with setGender, is tested with
                            // isValidNumber, the same check the login screen applies to the phone
                            // number.
                            if (AppUtils.isValidNumber(UpdateProfileActivity.getMobileNumberInput(activity), UpdateProfileActivity.getGender(activity))) {
                                if (AppUtils.isFilled(UpdateProfileActivity.getLandlineNumberInput(activity), UpdateProfileActivity.getMaritalStatus(activity))) {
                                    // The email input's text, stored with setOccupation, is tested
                                    // with isValidEmail rather than only for being filled.
                                    if (AppUtils.isValidEmail(UpdateProfileActivity.getEmailInput(activity), UpdateProfileActivity.getOccupation(activity))) {
                                        // The three registration-number inputs, stored with
                                        // setCityName, setRegionName and setTownName, are each
                                        // required.
                                        if (AppUtils.isFilled(UpdateProfileActivity.getRegistrationNumberOneInput(activity), UpdateProfileActivity.getCityName(activity))) {
                                            if (AppUtils.isFilled(UpdateProfileActivity.getRegistrationNumberTwoInput(activity), UpdateProfileActivity.getRegionName(activity))) {
                                                if (AppUtils.isFilled(UpdateProfileActivity.getRegistrationNumberThreeInput(activity), UpdateProfileActivity.getTownName(activity))) {
                                                    if (AppUtils.isFilled(UpdateProfileActivity.getResidenceAddressInput(activity), UpdateProfileActivity.getLocality(activity))) {
                                                        // The date-of-birth value is checked here, after the
                                                        // residence address and before the office address,
                                                        // not in the order it was read.
                                                        if (AppUtils.isFilled(UpdateProfileActivity.getDobInput(activity), UpdateProfileActivity.getDistrictName(activity))) {
                                                            // The office address and both fee-number inputs
                                                            // complete the sixteen required values.
                                                            if (AppUtils.isFilled(UpdateProfileActivity.getOfficeAddressInput(activity), UpdateProfileActivity.getStreetAddress(activity))) {
                                                                if (AppUtils.isFilled(UpdateProfileActivity.getFeeNumberOneInput(activity), UpdateProfileActivity.getHouseNumber(activity))) {
                                                                    if (AppUtils.isFilled(UpdateProfileActivity.getFeeNumberTwoInput(activity), UpdateProfileActivity.getBlock(activity))) {
                                                                        // Reached only when all sixteen checks pass; nothing
                                                                        // else in run hands the form on.
                                                                        UpdateProfileActivity.submitIfOnline(activity);

                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
