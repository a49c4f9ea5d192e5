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
        // Every input is stored before any check, so the stored values cover the whole form even
        // when validation stops early. Pairing goes by input, not by setter name. For example, the
        // mobile input is stored with setGender and read back with getGender.
        activity.setFatherName(activity.getFirstNameInput().getText().toString());
        activity.setMotherName(activity.getMiddleNameInput().getText().toString());
        activity.setNationality(activity.getLastNameInput().getText().toString());
        activity.setBloodGroup(activity.getSanadNumberOneInput().getText().toString());
        activity.setDateOfBirthText(activity.getSanadNumberTwoInput().getText().toString());
        activity.setGender(activity.getMobileNumberInput().getText().toString());
        activity.setMaritalStatus(activity.getLandlineNumberInput().getText().toString());
        activity.setOccupation(activity.getEmailInput().getText().toString());
        activity.setCityName(activity.getRegistrationNumberOneInput().getText().toString());
        activity.setRegionName(activity.getRegistrationNumberTwoInput().getText().toString());
        activity.setTownName(activity.getRegistrationNumberThreeInput().getText().toString());
        activity.setLocality(activity.getResidenceAddressInput().getText().toString());
        activity.setStreetAddress(activity.getOfficeAddressInput().getText().toString());
        activity.setHouseNumber(activity.getFeeNumberOneInput().getText().toString());
        activity.setBlock(activity.getFeeNumberTwoInput().getText().toString());
        // The ten vehicle inputs are stored but never checked below, so they may be empty when the
        // form is submitted.
        activity.setBarName(activity.getVehicleNumberOneInput().getText().toString());
        activity.setBarRegNumber(activity.getVehicleNumberTwoInput().getText().toString());
        activity.setResidenceCity(activity.getVehicleNumberThreeInput().getText().toString());
        activity.setOfficeCity(activity.getVehicleNumberFourInput().getText().toString());
        activity.setPostalCode(activity.getVehicleNumberFiveInput().getText().toString());
        // The date-of-birth input is stored with setDistrictName. It is checked through
        // getDistrictName, right after the residence address.
        activity.setDistrictName(activity.getDobInput().getText().toString());
        activity.setPinCode(activity.getVehicleNumberSixInput().getText().toString());
        activity.setStateName(activity.getVehicleNumberSevenInput().getText().toString());
        activity.setCountryName(activity.getVehicleNumberEightInput().getText().toString());
        activity.setZipCode(activity.getVehicleNumberNineInput().getText().toString());
        activity.setLandmark(activity.getVehicleNumberTenInput().getText().toString());
        // Checks run top to bottom and stop at the first one that fails. Each check receives its
        // input view along with the stored value. Mobile goes through isValidNumber, email through
        // isValidEmail, and all the others through isFilled.
        if (AppUtils.validateField(activity.getFirstNameInput(), activity.getFatherName())) {
            if (AppUtils.validateField(activity.getMiddleNameInput(), activity.getMotherName())) {
                if (AppUtils.validateField(activity.getLastNameInput(), activity.getNationality())) {
                    if (AppUtils.validateField(activity.getSanadNumberOneInput(), activity.getBloodGroup())) {
                        if (AppUtils.validateField(activity.getSanadNumberTwoInput(), activity.getDateOfBirthText())) {
                            if (AppUtils.isValidNumber(activity.getMobileNumberInput(), activity.getGender())) {
                                if (AppUtils.validateField(activity.getLandlineNumberInput(), activity.getMaritalStatus())) {
                                    if (AppUtils.isValidEmail(activity.getEmailInput(), activity.getOccupation())) {
                                        if (AppUtils.validateField(activity.getRegistrationNumberOneInput(), activity.getCityName())) {
                                            if (AppUtils.validateField(activity.getRegistrationNumberTwoInput(), activity.getRegionName())) {
                                                if (AppUtils.validateField(activity.getRegistrationNumberThreeInput(), activity.getTownName())) {
                                                    if (AppUtils.validateField(activity.getResidenceAddressInput(), activity.getLocality())) {
                                                        if (AppUtils.validateField(activity.getDobInput(), activity.getDistrictName())) {
                                                            if (AppUtils.validateField(activity.getOfficeAddressInput(), activity.getStreetAddress())) {
                                                                if (AppUtils.validateField(activity.getFeeNumberOneInput(), activity.getHouseNumber())) {
                                                                    if (AppUtils.validateField(activity.getFeeNumberTwoInput(), activity.getBlock())) {
                                                                        // Reached only when all sixteen checks above pass.
                                                                        activity.submitIfOnline();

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
