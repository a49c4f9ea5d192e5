/*
 * Shows an editable profile form prefilled from the locally stored active user, and passes
 * submission on to separate handler classes. onCreate binds the input views and copies each valid
 * stored value into its input. It then attaches the date and update listeners, each of which gets
 * this activity. submitIfOnline posts an UpdateProfileTask to the main thread only when the device
 * is online, and postProfileUpdate posts an UpdateProfileValidator the same way. These handlers
 * share state with the activity through its public fields, the instance accessors and the static
 * forms that take the activity, so input getters return null until onCreate has run.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;
import app.ui.handlers.DatePickerClickListener;
import app.ui.handlers.DatePickerFocusListener;
import app.ui.handlers.UpdateProfileClickListener;
import app.ui.handlers.UpdateProfileTask;
import app.ui.handlers.UpdateProfileValidator;
import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.R;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All fields are public, so the handler classes in other packages can reach them directly as well
 * as through the accessors below.
 */
public class UpdateProfileActivity extends AppCompatActivity {
    /**
     * Filled in onCreate from the stored profile, and only when AppUtils.isValid accepts its text
     * form; otherwise it stays null. Read through getProfileUserId.
     */
    public String userId;
    /**
     * Filled from the stored profile's token field, not from a separate member id field. It is
     * independent of the token field below, which changes only through setToken.
     */
    public String memberId;
    /**
     * These text attributes have no input view in this class and are never assigned here. They
     * stay null until a setter (instance or static) stores a value, so their content is decided by
     * whichever handler calls those setters.
     */
    public String gender;
    public String dateOfBirthText;
    public String maritalStatus;
    public String nationality;
    public String bloodGroup;
    public String barName;
    public String barRegNumber;
    public String fatherName;
    public String motherName;
    public String locality;
    public String cityName;
    public String townName;
    public String districtName;
    public String stateName;
    public String countryName;
    public String houseNumber;
    public String block;
    public String landmark;
    public String streetAddress;
    public String pinCode;
    public String postalCode;
    public String zipCode;
    public String occupation;
    public String regionName;
    public String residenceCity;
    public String officeCity;
    /**
     * Starts null and, like photoUrl and profileStatus, changes only when the update flow calls
     * the matching setter.
     */
    public String token = null;
    public String photoUrl = null;
    /**
     * Created on the main looper in onCreate; postToMainThread creates a new one if the field has
     * been cleared, since the field is public.
     */
    public Handler mainHandler = null;
    /**
     * Holds the most recent validator posted by postProfileUpdate; each call replaces it with a
     * new instance.
     */
    public Runnable mainRunnable;
    /**
     * This field and callback, call, extraParams, jsonResponse and pendingResult are never
     * assigned or read by this class except through their accessors. They stay null until a
     * handler stores something.
     */
    public AdvocateApi requestTask;
    public String profileStatus = null;
    public Advocate userProfile = null;
    /**
     * Set and read only through the accessors; this class never shows or dismisses the dialog, so
     * whoever sets it is responsible for it.
     */
    public ProgressDialog progressDialog;
    public Retrofit callback;
    public Call call;
    public Map<String, String> extraParams;
    public JSONObject jsonResponse;
    public Object pendingResult = null;
    /**
     * Null until setFormValues runs; getFormValues hands back the same map object, not a copy, so
     * edits made by a caller are seen by every later reader.
     */
    public HashMap<String, String> formValues;

    // EditText's
    public EditText dobInput;
    /**
     * Gets the UpdateProfileClickListener in onCreate, which starts the submit path.
     */
    public Button updateButton;
    /**
     * All inputs are bound by findViewById in onCreate and are null before that, as are the
     * getters that return them.
     */
    public EditText firstNameInput;
    public EditText middleNameInput;
    public EditText lastNameInput;
    public EditText mobileNumberInput;
    public EditText landlineNumberInput;
    public EditText emailInput;
    public EditText residenceAddressInput;
    public EditText officeAddressInput;
    public EditText registrationNumberOneInput;
    public EditText registrationNumberTwoInput;
    public EditText registrationNumberThreeInput;
    public EditText feeNumberOneInput;
    public EditText feeNumberTwoInput;
    /**
     * Going by the prefill in onCreate, inputs One to Five hold the vehicle numbers and inputs Six
     * to Ten hold the stickers. For example, sticker Two goes into input Seven.
     */
    public EditText vehicleNumberOneInput;
    public EditText vehicleNumberTwoInput;
    public EditText vehicleNumberThreeInput;
    public EditText vehicleNumberFourInput;
    public EditText vehicleNumberFiveInput;
    public EditText vehicleNumberSixInput;
    public EditText vehicleNumberSevenInput;
    public EditText vehicleNumberEightInput;
    public EditText vehicleNumberNineInput;
    public EditText vehicleNumberTenInput;
    /**
     * Holds the sanad number; input Two holds the sanad year.
     */
    public EditText sanadNumberOneInput;
    public EditText sanadNumberTwoInput;

    /**
     * setContentView must run before the findViewById calls, and the views must be bound before
     * the prefill, because the prefill calls setText on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uprofile);
        // A handler on the main looper makes runnables posted later run on the UI thread, where
        // they may touch the views.
        mainHandler = new Handler(getMainLooper());
        this.firstNameInput = findViewById(R.id.edtUFName);
        this.middleNameInput = findViewById(R.id.edtUMName);
        this.lastNameInput = findViewById(R.id.edtULName);
        this.mobileNumberInput = findViewById(R.id.edtUMNumber);
        this.landlineNumberInput = findViewById(R.id.edtULNumber);
        this.emailInput = findViewById(R.id.edtUEmail);
        this.residenceAddressInput = findViewById(R.id.edtURAdd);
        this.officeAddressInput = findViewById(R.id.edtUOAdd);
        this.feeNumberOneInput = findViewById(R.id.edtURFeeNumOne);
        this.feeNumberTwoInput = findViewById(R.id.edtURFeeNumTwo);
        this.registrationNumberOneInput = findViewById(R.id.edtURNumOne);
        this.registrationNumberTwoInput = findViewById(R.id.edtURNumTwo);
        this.registrationNumberThreeInput = findViewById(R.id.edtURNumThree);
        this.vehicleNumberOneInput = findViewById(R.id.edtUVNumO);
        this.vehicleNumberTwoInput = findViewById(R.id.edtUVNumTw);
        this.vehicleNumberThreeInput = findViewById(R.id.edtUVNumTh);
        this.vehicleNumberFourInput = findViewById(R.id.edtUVNumF);
        this.vehicleNumberFiveInput = findViewById(R.id.edtUVNumFi);
        this.vehicleNumberSixInput = findViewById(R.id.edtUVNumOn);
        this.vehicleNumberSevenInput = findViewById(R.id.edtUVNumTwo);
        this.vehicleNumberEightInput = findViewById(R.id.edtUVNumThr);
        this.vehicleNumberNineInput = findViewById(R.id.edtUVNumFo);
        this.vehicleNumberTenInput = findViewById(R.id.edtUVNumFiv);
        this.sanadNumberOneInput = findViewById(R.id.edtUSNumOne);
        this.sanadNumberTwoInput = findViewById(R.id.edtUSNumTwo);
        this.updateButton = findViewById(R.id.btnUpdate);
        this.dobInput = findViewById(R.id.edtUDob);
        // getActiveUser may return null; in that case nothing is prefilled, and the inputs show
        // whatever the layout defines.
        DatabaseRepository databaseRepository = new DatabaseRepository(this);
        userProfile = databaseRepository.getActiveUser();
        if (userProfile != null) {
            // Each stored value is copied only when AppUtils.isValid accepts it, so a rejected
            // value leaves its input untouched instead of writing it in.
            if (AppUtils.isValid(String.valueOf(userProfile.userId)))
                userId = userProfile.userId;
            // memberId takes the profile's token, while userId above takes its userId.
            if (AppUtils.isValid(userProfile.token))
                memberId = userProfile.token;
            if (AppUtils.isValid(userProfile.firstName))
                firstNameInput.setText(userProfile.firstName);
            if (AppUtils.isValid(userProfile.middleName))
                middleNameInput.setText(userProfile.middleName);
            if (AppUtils.isValid(userProfile.lastName))
                lastNameInput.setText(userProfile.lastName);
            if (AppUtils.isValid(userProfile.email))
                emailInput.setText(userProfile.email);
            if (AppUtils.isValid(userProfile.mobileNo))
                mobileNumberInput.setText(userProfile.mobileNo);
            if (AppUtils.isValid(userProfile.landlineNo))
                landlineNumberInput.setText(userProfile.landlineNo);
            if (AppUtils.isValid(userProfile.dob))
                dobInput.setText(userProfile.dob);
            if (AppUtils.isValid(userProfile.residenceAddress))
                residenceAddressInput.setText(userProfile.residenceAddress);
            if (AppUtils.isValid(userProfile.officeAddress))
                officeAddressInput.setText(userProfile.officeAddress);
            // The three welfare numbers fill registration inputs One, Two and Three in order.
            if (AppUtils.isValid(userProfile.welNoOne))
                registrationNumberOneInput.setText(userProfile.welNoOne);
            if (AppUtils.isValid(userProfile.welNoTwo))
                registrationNumberTwoInput.setText(userProfile.welNoTwo);
            if (AppUtils.isValid(userProfile.welNoThree))
                registrationNumberThreeInput.setText(userProfile.welNoThree);
            // The fee receipt goes into the first fee input and the fee year into the second.
            if (AppUtils.isValid(userProfile.feeReceipt))
                feeNumberOneInput.setText(userProfile.feeReceipt);
            if (AppUtils.isValid(userProfile.feeYear))
                feeNumberTwoInput.setText(userProfile.feeYear);
            // The five stickers fill vehicle inputs Six to Ten by position, from sticker One into
            // input Six up to sticker Five into input Ten.
            if (AppUtils.isValid(userProfile.vehStickerOne))
                vehicleNumberSixInput.setText(userProfile.vehStickerOne);
            if (AppUtils.isValid(userProfile.vehStickerTwo))
                vehicleNumberSevenInput.setText(userProfile.vehStickerTwo);
            if (AppUtils.isValid(userProfile.vehStickerThree))
                vehicleNumberEightInput.setText(userProfile.vehStickerThree);
            if (AppUtils.isValid(userProfile.vehStickerFour))
                vehicleNumberNineInput.setText(userProfile.vehStickerFour);
            if (AppUtils.isValid(userProfile.vehStickerFive))
                vehicleNumberTenInput.setText(userProfile.vehStickerFive);
            // The five vehicle numbers fill vehicle inputs One to Five by position.
            if (AppUtils.isValid(userProfile.vehNoOne))
                vehicleNumberOneInput.setText(userProfile.vehNoOne);
            if (AppUtils.isValid(userProfile.vehNoTwo))
                vehicleNumberTwoInput.setText(userProfile.vehNoTwo);
            if (AppUtils.isValid(userProfile.vehNoThree))
                vehicleNumberThreeInput.setText(userProfile.vehNoThree);
            if (AppUtils.isValid(userProfile.vehNoFour))
                vehicleNumberFourInput.setText(userProfile.vehNoFour);
            if (AppUtils.isValid(userProfile.vehNoFive))
                vehicleNumberFiveInput.setText(userProfile.vehNoFive);
            // The sanad number fills the first sanad input and the sanad year the second.
            if (AppUtils.isValid(userProfile.sandhNo))
                sanadNumberOneInput.setText(userProfile.sandhNo);
            if (AppUtils.isValid(userProfile.sandhYear))
                sanadNumberTwoInput.setText(userProfile.sandhYear);
        }
        // Both listeners are needed because, in touch mode, the first tap on an unfocused EditText
        // only gives it focus and fires the focus listener. Later taps on the already focused
        // field fire the click listener.
        this.dobInput.setOnFocusChangeListener(new DatePickerFocusListener(UpdateProfileActivity.this));
        this.dobInput.setOnClickListener(new DatePickerClickListener(UpdateProfileActivity.this));
        // Each handler gets this activity, through which it reads the inputs and stores results in
        // the shared fields.
        this.updateButton.setOnClickListener(new UpdateProfileClickListener(UpdateProfileActivity.this));
    }

    /**
     * Checks connectivity and, when online, queues the task. Handler.post returns at once, so the
     * task runs on a later pass of the main loop and not inside this call.
     */
    public final void submitIfOnline() {
        if (AppUtils.isOnline(UpdateProfileActivity.this)) {
            this.postToMainThread(new UpdateProfileTask(UpdateProfileActivity.this));
        } else {
            // When offline, nothing is queued; only the no-connection message is shown in a
            // snackbar anchored to the view with id uProfileCl.
            String text = this.getResources().getString(R.string.noint);
            AppUtils.showSnackbar(findViewById(R.id.uProfileCl), text);
        }
    }

    //region Main blocks of code

    public final void postProfileUpdate() {
        // A new validator is built on every call, stored in mainRunnable and then queued. Two
        // quick calls therefore queue two validators, and mainRunnable keeps only the second.
        mainRunnable = new UpdateProfileValidator(UpdateProfileActivity.this);
        postToMainThread(mainRunnable);
    }

    //endregion

    //region small helper methods;
    public final void postToMainThread(Runnable runnable) {
        // This covers the case where the handler field is null, for example before onCreate or
        // after it has been cleared. A new handler on the main looper is built before posting.
        if (mainHandler == null) {
            mainHandler = new Handler(this.getMainLooper());
        }
        // The boolean that post returns, which is false when the looper is quitting, is not
        // checked, so such a runnable is silently dropped.
        mainHandler.post(runnable);
    }

    /**
     * Calls finish after the default back handling, so the activity ends on back even if the
     * superclass handling did not end it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    //endregion

    //region  Getters for update task
    public HashMap<String, String> getFormValues() {
        // Returns the map stored by setFormValues, or null if none has been set yet.
        return formValues;
    }

    /**
     * The progress dialog is stored and returned as given; a handler can set it on one step and
     * read it back on a later one.
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * The profile status, photo URL and token below start null and hold only what the update flow
     * stores through these setters.
     */
    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //endregion

    //region  Setters for update task
    public void setFormValues(HashMap<String, String> formValues) {
        this.formValues = formValues;
    }

    //endregion

    // region  Getters and Setters
    public String getProfileUserId() {
        // Returns the userId copied in onCreate, or null when there was no active user or its id
        // was rejected.
        return userId;
    }

    /**
     * Returns the stored profile's token value copied in onCreate, not the token field set through
     * setToken.
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * The getters and setters in this region read and write the fields directly with no checks, so
     * null or empty values are stored as given.
     */
    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirthText() {
        return dateOfBirthText;
    }

    public void setDateOfBirthText(String dateOfBirthText) {
        this.dateOfBirthText = dateOfBirthText;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBarRegNumber() {
        return barRegNumber;
    }

    public void setBarRegNumber(String barRegNumber) {
        this.barRegNumber = barRegNumber;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public String getOfficeCity() {
        return officeCity;
    }

    public void setOfficeCity(String officeCity) {
        this.officeCity = officeCity;
    }

    /**
     * Each view getter returns the view bound in onCreate, so handlers read the current
     * user-edited text and not the stored profile values.
     */
    public EditText getDobInput() {
        return dobInput;
    }

    public EditText getFirstNameInput() {
        return firstNameInput;
    }

    public EditText getMiddleNameInput() {
        return middleNameInput;
    }

    public EditText getLastNameInput() {
        return lastNameInput;
    }

    public EditText getMobileNumberInput() {
        return mobileNumberInput;
    }

    public EditText getLandlineNumberInput() {
        return landlineNumberInput;
    }

    public EditText getEmailInput() {
        return emailInput;
    }

    public EditText getResidenceAddressInput() {
        return residenceAddressInput;
    }

    public EditText getOfficeAddressInput() {
        return officeAddressInput;
    }

    public EditText getRegistrationNumberOneInput() {
        return registrationNumberOneInput;
    }

    public EditText getRegistrationNumberTwoInput() {
        return registrationNumberTwoInput;
    }

    public EditText getRegistrationNumberThreeInput() {
        return registrationNumberThreeInput;
    }

    public EditText getFeeNumberOneInput() {
        return feeNumberOneInput;
    }

    public EditText getFeeNumberTwoInput() {
        return feeNumberTwoInput;
    }

    public EditText getVehicleNumberOneInput() {
        return vehicleNumberOneInput;
    }

    public EditText getVehicleNumberTwoInput() {
        return vehicleNumberTwoInput;
    }

    public EditText getVehicleNumberThreeInput() {
        return vehicleNumberThreeInput;
    }

    public EditText getVehicleNumberFourInput() {
        return vehicleNumberFourInput;
    }

    public EditText getVehicleNumberFiveInput() {
        return vehicleNumberFiveInput;
    }

    /**
     * Returns the input that the prefill fills with sticker One, not with a sixth vehicle number.
     */
    public EditText getVehicleNumberSixInput() {
        return vehicleNumberSixInput;
    }

    public EditText getVehicleNumberSevenInput() {
        return vehicleNumberSevenInput;
    }

    public EditText getVehicleNumberEightInput() {
        return vehicleNumberEightInput;
    }

    public EditText getVehicleNumberNineInput() {
        return vehicleNumberNineInput;
    }

    public EditText getVehicleNumberTenInput() {
        return vehicleNumberTenInput;
    }

    public EditText getSanadNumberOneInput() {
        return sanadNumberOneInput;
    }

    public EditText getSanadNumberTwoInput() {
        return sanadNumberTwoInput;
    }

    /**
     * Network-related state is stored here by a handler and read back later. This class only holds
     * it between steps.
     */
    public AdvocateApi getRequestTask() {
        return requestTask;
    }

    public void setRequestTask(AdvocateApi requestTask) {
        this.requestTask = requestTask;
    }

    /**
     * pendingResult is typed as Object, so a reader must cast it to whatever type the writer
     * stored.
     */
    public Object getPendingResult() {
        return pendingResult;
    }

    public void setPendingResult(Object pendingResult) {
        this.pendingResult = pendingResult;
    }

    public JSONObject getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(JSONObject jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public Map getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map extraParams) {
        this.extraParams = extraParams;
    }

    public Retrofit getCallback() {
        return callback;
    }

    public void setCallback(Retrofit callback) {
        this.callback = callback;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

//endregion

    //region Static forms for the listener, validator and callback classes
    public static void submitIfOnline(UpdateProfileActivity activity) {
        // Each static form forwards to the matching instance method on the given activity. A null
        // activity throws NullPointerException here.
        activity.submitIfOnline();
    }

    public static ProgressDialog getProgressDialog(UpdateProfileActivity activity) {
        return activity.getProgressDialog();
    }

    public static String getProfileStatus(UpdateProfileActivity activity) {
        return activity.getProfileStatus();
    }

    public static void setProfileStatus(UpdateProfileActivity activity, String profileStatus) {
        activity.setProfileStatus(profileStatus);
    }

    public static String getPhotoUrl(UpdateProfileActivity activity) {
        return activity.getPhotoUrl();
    }

    public static void setPhotoUrl(UpdateProfileActivity activity, String photoUrl) {
        activity.setPhotoUrl(photoUrl);
    }

    public static String getToken(UpdateProfileActivity activity) {
        return activity.getToken();
    }

    public static void setToken(UpdateProfileActivity activity, String token) {
        activity.setToken(token);
    }

    public static String getFatherName(UpdateProfileActivity activity) {
        return activity.getFatherName();
    }

    public static void setFatherName(UpdateProfileActivity activity, String fatherName) {
        activity.setFatherName(fatherName);
    }

    public static String getMotherName(UpdateProfileActivity activity) {
        return activity.getMotherName();
    }

    public static void setMotherName(UpdateProfileActivity activity, String motherName) {
        activity.setMotherName(motherName);
    }

    public static String getLocality(UpdateProfileActivity activity) {
        return activity.getLocality();
    }

    public static void setLocality(UpdateProfileActivity activity, String locality) {
        activity.setLocality(locality);
    }

    public static String getCityName(UpdateProfileActivity activity) {
        return activity.getCityName();
    }

    public static void setCityName(UpdateProfileActivity activity, String cityName) {
        activity.setCityName(cityName);
    }

    public static String getTownName(UpdateProfileActivity activity) {
        return activity.getTownName();
    }

    public static void setTownName(UpdateProfileActivity activity, String townName) {
        activity.setTownName(townName);
    }

    public static String getDistrictName(UpdateProfileActivity activity) {
        return activity.getDistrictName();
    }

    public static void setDistrictName(UpdateProfileActivity activity, String districtName) {
        activity.setDistrictName(districtName);
    }

    public static void setStateName(UpdateProfileActivity activity, String stateName) {
        activity.setStateName(stateName);
    }

    public static void setCountryName(UpdateProfileActivity activity, String countryName) {
        activity.setCountryName(countryName);
    }

    public static String getHouseNumber(UpdateProfileActivity activity) {
        return activity.getHouseNumber();
    }

    public static void setHouseNumber(UpdateProfileActivity activity, String houseNumber) {
        activity.setHouseNumber(houseNumber);
    }

    public static String getBlock(UpdateProfileActivity activity) {
        return activity.getBlock();
    }

    public static void setBlock(UpdateProfileActivity activity, String block) {
        activity.setBlock(block);
    }

    public static void setLandmark(UpdateProfileActivity activity, String landmark) {
        activity.setLandmark(landmark);
    }

    public static String getStreetAddress(UpdateProfileActivity activity) {
        return activity.getStreetAddress();
    }

    public static void setStreetAddress(UpdateProfileActivity activity, String streetAddress) {
        activity.setStreetAddress(streetAddress);
    }

    public static void setPinCode(UpdateProfileActivity activity, String pinCode) {
        activity.setPinCode(pinCode);
    }

    public static void setPostalCode(UpdateProfileActivity activity, String postalCode) {
        activity.setPostalCode(postalCode);
    }

    public static void setZipCode(UpdateProfileActivity activity, String zipCode) {
        activity.setZipCode(zipCode);
    }

    public static String getGender(UpdateProfileActivity activity) {
        return activity.getGender();
    }

    public static void setGender(UpdateProfileActivity activity, String gender) {
        activity.setGender(gender);
    }

    public static String getDateOfBirthText(UpdateProfileActivity activity) {
        return activity.getDateOfBirthText();
    }

    public static void setDateOfBirthText(UpdateProfileActivity activity, String dateOfBirthText) {
        activity.setDateOfBirthText(dateOfBirthText);
    }

    public static String getMaritalStatus(UpdateProfileActivity activity) {
        return activity.getMaritalStatus();
    }

    public static void setMaritalStatus(UpdateProfileActivity activity, String maritalStatus) {
        activity.setMaritalStatus(maritalStatus);
    }

    public static String getNationality(UpdateProfileActivity activity) {
        return activity.getNationality();
    }

    public static void setNationality(UpdateProfileActivity activity, String nationality) {
        activity.setNationality(nationality);
    }

    public static String getBloodGroup(UpdateProfileActivity activity) {
        return activity.getBloodGroup();
    }

    public static void setBloodGroup(UpdateProfileActivity activity, String bloodGroup) {
        activity.setBloodGroup(bloodGroup);
    }

    public static String getOccupation(UpdateProfileActivity activity) {
        return activity.getOccupation();
    }

    public static void setOccupation(UpdateProfileActivity activity, String occupation) {
        activity.setOccupation(occupation);
    }

    public static String getRegionName(UpdateProfileActivity activity) {
        return activity.getRegionName();
    }

    public static void setRegionName(UpdateProfileActivity activity, String regionName) {
        activity.setRegionName(regionName);
    }

    public static void setBarRegNumber(UpdateProfileActivity activity, String barRegNumber) {
        activity.setBarRegNumber(barRegNumber);
    }

    public static void setBarName(UpdateProfileActivity activity, String barName) {
        activity.setBarName(barName);
    }

    public static void setResidenceCity(UpdateProfileActivity activity, String residenceCity) {
        activity.setResidenceCity(residenceCity);
    }

    public static void setOfficeCity(UpdateProfileActivity activity, String officeCity) {
        activity.setOfficeCity(officeCity);
    }

    public static EditText getDobInput(UpdateProfileActivity activity) {
        return activity.getDobInput();
    }

    public static EditText getFirstNameInput(UpdateProfileActivity activity) {
        return activity.getFirstNameInput();
    }

    public static EditText getMiddleNameInput(UpdateProfileActivity activity) {
        return activity.getMiddleNameInput();
    }

    public static EditText getLastNameInput(UpdateProfileActivity activity) {
        return activity.getLastNameInput();
    }

    public static EditText getMobileNumberInput(UpdateProfileActivity activity) {
        return activity.getMobileNumberInput();
    }

    public static EditText getLandlineNumberInput(UpdateProfileActivity activity) {
        return activity.getLandlineNumberInput();
    }

    public static EditText getEmailInput(UpdateProfileActivity activity) {
        return activity.getEmailInput();
    }

    public static EditText getResidenceAddressInput(UpdateProfileActivity activity) {
        return activity.getResidenceAddressInput();
    }

    public static EditText getOfficeAddressInput(UpdateProfileActivity activity) {
        return activity.getOfficeAddressInput();
    }

    public static EditText getRegistrationNumberOneInput(UpdateProfileActivity activity) {
        return activity.getRegistrationNumberOneInput();
    }

    public static EditText getRegistrationNumberTwoInput(UpdateProfileActivity activity) {
        return activity.getRegistrationNumberTwoInput();
    }

    public static EditText getRegistrationNumberThreeInput(UpdateProfileActivity activity) {
        return activity.getRegistrationNumberThreeInput();
    }

    public static EditText getFeeNumberOneInput(UpdateProfileActivity activity) {
        return activity.getFeeNumberOneInput();
    }

    public static EditText getFeeNumberTwoInput(UpdateProfileActivity activity) {
        return activity.getFeeNumberTwoInput();
    }

    public static EditText getVehicleNumberOneInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberOneInput();
    }

    public static EditText getVehicleNumberTwoInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberTwoInput();
    }

    public static EditText getVehicleNumberThreeInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberThreeInput();
    }

    public static EditText getVehicleNumberFourInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberFourInput();
    }

    public static EditText getVehicleNumberFiveInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberFiveInput();
    }

    /**
     * Returns vehicle input Six, which the prefill fills with sticker One.
     */
    public static EditText getVehicleNumberSixInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberSixInput();
    }

    public static EditText getVehicleNumberSevenInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberSevenInput();
    }

    public static EditText getVehicleNumberEightInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberEightInput();
    }

    public static EditText getVehicleNumberNineInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberNineInput();
    }

    public static EditText getVehicleNumberTenInput(UpdateProfileActivity activity) {
        return activity.getVehicleNumberTenInput();
    }

    public static EditText getSanadNumberOneInput(UpdateProfileActivity activity) {
        return activity.getSanadNumberOneInput();
    }

    public static EditText getSanadNumberTwoInput(UpdateProfileActivity activity) {
        return activity.getSanadNumberTwoInput();
    }

    public static Object getPendingResult(UpdateProfileActivity activity) {
        return activity.getPendingResult();
    }

    public static void setPendingResult(UpdateProfileActivity activity, Object pendingResult) {
        activity.setPendingResult(pendingResult);
    }

    public static JSONObject getJsonResponse(UpdateProfileActivity activity) {
        return activity.getJsonResponse();
    }

    public static void setJsonResponse(UpdateProfileActivity activity, JSONObject jsonResponse) {
        activity.setJsonResponse(jsonResponse);
    }

    /**
     * Forwards to postProfileUpdate, which queues a new UpdateProfileValidator on the main thread.
     */
    public static void postProfileUpdateFor(UpdateProfileActivity activity) {
        activity.postProfileUpdate();
    }

    //endregion
}
