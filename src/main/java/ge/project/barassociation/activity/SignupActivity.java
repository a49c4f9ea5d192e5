package ge.project.barassociation.activity;

import retrofit2.Call;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import common.net.ApiClient;

import com.google.firebase.iid.FirebaseInstanceId;

import app.ui.handlers.SignupButtonClickListener;
import app.ui.handlers.SignupDateFocusListener;
import app.ui.handlers.SignupDateClickListener;
import app.ui.handlers.SignupSubmitClickListener;
import app.ui.handlers.SignupValidationTask;
import app.ui.handlers.SignupSubmitTask;
import app.ui.handlers.SignupImagePickTask;
import app.ui.handlers.SignupTokenListener;
import advocate.api.AdvocateApi;
import app.ui.AppUtils;
import app.ui.Permissions;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import ge.project.barassociation.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-up screen. It binds the form fields and hands button, date and image clicks to listeners in
 * app.ui.handlers, each given this activity.
 */
public class SignupActivity extends AppCompatActivity {

    public String firstName, middleName, lastName, ssNumberOne, ssNumberTwo, mobile, landline, email, residenceNumber,
            officeNumber, residenceAddress, officeAddress, feeNumber, voteNumber, mobileFull, landlineNumber, phoneNumber,
            password, confirmPassword, token, dob, dobText, feeNumberTwo, voteNumberOne, voteNumberTwo, voteNumberThree,
            voteNumberFour, voteNumberFive, residenceNumberTwo, residenceNumberThree, voteNumberSix, voteNumberSeven,
            voteNumberEight, voteNumberNine, voteNumberTen, responseBody, status, message;
    public String feeNumberValue = null, voteNumberValue = null, mobileValue = null, chosenPath, imageName,
            imagePath, altImagePath = null;
    public File imageFile;
    public EditText firstNameField, middleNameField, lastNameField, ssNumOneField, ssNumTwoField, mobileField, landlineField,
            emailField, residenceNumOneField, residenceNumTwoField, residenceNumThreeField, residenceAddressField, officeAddressField,
            feeNumOneField, feeNumTwoField, voteNumOneField, voteNumTwoField, voteNumThreeField, voteNumFourField, voteNumFiveField,
            voteNumSixField, voteNumSevenField, voteNumEightField, voteNumNineField, voteNumTenField, passwordField, confirmPasswordField,
            dobField;
    public Button signUpButton;
    public ImageView profileImageView;
    public JSONObject jsonResponse;
    public Uri imageUri;
    public BitmapFactory.Options decodeOptions;
    public Handler mainHandler;
    public HashMap<String, String> headers;
    public ByteArrayOutputStream outputStream = null;
    public byte[] compressedBytes = null;
    public Bitmap bitmap;
    public ProgressDialog progressDialog;
    public AdvocateApi advocateApi;
    public Map<String, String> formParams, registerParams;
    public Map<String, RequestBody> requestBodies;
    public RequestBody requestBody = null;
    public MultipartBody.Part imagePart = null;
    public Runnable validationTask;
    public Retrofit apiCall;
    public retrofit2.Call apiCall2;
    public Object result = null;
    public boolean imagePickPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        // The handler is created before any listener is attached. post() still creates one if it
        // is null.
        mainHandler = new Handler(getMainLooper());

        // The token result goes to SignupTokenListener later; onCreate does not wait for it.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new SignupTokenListener(this));

        firstNameField = (EditText) findViewById(R.id.edtSFName);
        middleNameField = (EditText) findViewById(R.id.edtSMName);
        lastNameField = (EditText) findViewById(R.id.edtSLName);
        ssNumOneField = (EditText) findViewById(R.id.edtSSNumOne);
        ssNumTwoField = (EditText) findViewById(R.id.edtSSNumTwo);
        mobileField = (EditText) findViewById(R.id.edtSMNumber);
        landlineField = (EditText) findViewById(R.id.edtSLNumber);
        emailField = (EditText) findViewById(R.id.edtSEmail);
        residenceNumOneField = (EditText) findViewById(R.id.edtSRNumOne);
        residenceNumTwoField = (EditText) findViewById(R.id.edtSRNumTwo);
        residenceNumThreeField = (EditText) findViewById(R.id.edtSRNumThree);
        residenceAddressField = (EditText) findViewById(R.id.edtSRAdd);
        officeAddressField = (EditText) findViewById(R.id.edtSOAdd);
        feeNumOneField = (EditText) findViewById(R.id.edtSRFeeNumOne);
        feeNumTwoField = (EditText) findViewById(R.id.edtSRFeeNumTwo);
        voteNumOneField = (EditText) findViewById(R.id.edtSVNumO);
        voteNumTwoField = (EditText) findViewById(R.id.edtSVNumTw);
        voteNumThreeField = (EditText) findViewById(R.id.edtSVNumTh);
        voteNumFourField = (EditText) findViewById(R.id.edtSVNumF);
        voteNumFiveField = (EditText) findViewById(R.id.edtSVNumFi);
        voteNumSixField = (EditText) findViewById(R.id.edtSVNumOn);
        voteNumSevenField = (EditText) findViewById(R.id.edtSVNumTwo);
        voteNumEightField = (EditText) findViewById(R.id.edtSVNumThr);
        voteNumNineField = (EditText) findViewById(R.id.edtSVNumFo);
        voteNumTenField = (EditText) findViewById(R.id.edtSVNumFiv);
        passwordField = (EditText) findViewById(R.id.edtSPwd);
        confirmPasswordField = (EditText) findViewById(R.id.edtSCnfPwd);
        dobField = (EditText) findViewById(R.id.edtSDob);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        profileImageView = (ImageView) findViewById(R.id.ivDp);

        signUpButton.setOnClickListener(new SignupButtonClickListener(this));

        dobField.setOnFocusChangeListener(new SignupDateFocusListener(this));

        dobField.setOnClickListener(new SignupDateClickListener(this));

        // Tapping the profile image goes to SignupSubmitClickListener, not the sign-up button's
        // listener.
        profileImageView.setOnClickListener(new SignupSubmitClickListener(this));

    }

    /**
     * Queues a SignupSubmitTask only when a network is available. Otherwise it shows a snackbar on
     * signupCL and queues nothing.
     */
    public final void submit(String chosenTask) {
        if (AppUtils.isNetworkAvailable(this)) {
            post(new SignupSubmitTask(this, chosenTask));
        } else {
            AppUtils.showSnackbar((View) findViewById(R.id.signupCL), getResources().getString(R.string.noint));
        }
    }

    /**
     * The task runs later on the main looper, never inline. The handler is created lazily in case
     * this runs before onCreate has set it.
     */
    public final void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        mainHandler.post(task);
    }

    /**
     * Encodes at quality 100, which PNG ignores. JPEG is used when the extension contains ".jpeg"
     * or ".jpg", and PNG otherwise. The test is a case-sensitive substring check, so "a.JPG"
     * encodes as PNG. The extension must not be null.
     */
    public byte[] compressBitmap(Bitmap bitmap, String extension) {
        outputStream = null;
        compressedBytes = null;
        outputStream = new ByteArrayOutputStream();
        bitmap.compress(extension.contains(".jpeg") || extension.contains(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream);
        compressedBytes = outputStream.toByteArray();
        return compressedBytes;
    }

    public final void validate() {
        validationTask = new SignupValidationTask(this);
        post(validationTask);
    }

    /**
     * Clears every value from the previous pick before queueing a new one, so a later result
     * cannot mix paths or bitmaps from an earlier pick.
     */
    public final void pickImage() {
        bitmap = null;
        imageUri = null;
        imageName = null;
        imageFile = null;
        imagePath = null;
        altImagePath = null;
        chosenPath = null;

        imagePickPending = true;
        post(new SignupImagePickTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        imagePath = AppUtils.getImagePath(SignupActivity.this, imageUri);

                        // The second lookup runs only on a non-empty first path. Its result wins
                        // when non-empty; otherwise the first path is used.
                        if (AppUtils.isNotEmpty(imagePath)) {
                            altImagePath = AppUtils.getImagePath(SignupActivity.this, imagePath);
                        }

                        chosenPath = AppUtils.isNotEmpty(altImagePath) ? altImagePath : imagePath;

                        if (AppUtils.isNotEmpty(chosenPath)) {
                            imageFile = new File(chosenPath);
                            if (imageFile != null) {
                                // Keeps the text after the last '/', e.g. "/sdcard/DCIM/a.jpg"
                                // gives "a.jpg".
                                imageName = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf("/") + 1);
                                decodeOptions = new BitmapFactory.Options();
                                // ARGB_8888 uses 4 bytes per pixel, so a 1000x1000 image takes
                                // about 4 MB.
                                decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                FileInputStream imageStream = new FileInputStream(imageFile);
                                bitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                                imageStream.close();
                                // A failed decode returns null and leaves the view unchanged. Only
                                // a file that cannot be read reaches the catch, which just logs.
                                if (bitmap != null && profileImageView != null) {
                                    profileImageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            pickImage();
        } else {
            AppUtils.showToast(this, "Task Cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled; on grant it restarts the image pick.
        switch (requestCode) {
            case 3:
                // Both the first and the second result must be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    // any permission that warrants a rationale decides
                    boolean deniedPermanently = false;
                    for (int i = 0; i < Permissions.phonePermissions.length; i++) {
                        deniedPermanently = deniedPermanently || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Permissions.phonePermissions[i]);
                    }

                    // A true result from any phonePermissions check shows the rationale dialog;
                    // false shows the denied dialog.
                    if (deniedPermanently) {
                        AppUtils.showPermissionRationale(this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg), Permissions.phonePermissions);
                    } else if (!deniedPermanently) {
                        AppUtils.showPermissionDenied(this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg));
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(this, Permissions.phonePermissions, 3);
                    }
                }
                return;
        }
    }

    public static String k(SignupActivity activity, String value) {
        activity.firstName = value;
        return value;
    }

    public static EditText I(SignupActivity activity) {
        return activity.firstNameField;
    }

    public static String x(SignupActivity activity) {
        return activity.firstName;
    }

    public static String v(SignupActivity activity, String value) {
        activity.middleName = value;
        return value;
    }

    public static EditText ea(SignupActivity activity) {
        return activity.middleNameField;
    }

    public static String T(SignupActivity activity) {
        return activity.middleName;
    }

    public static String C(SignupActivity activity, String value) {
        activity.lastName = value;
        return value;
    }

    public static EditText wa(SignupActivity activity) {
        return activity.lastNameField;
    }

    public static String oa(SignupActivity activity) {
        return activity.lastName;
    }

    public static String G(SignupActivity activity, String value) {
        activity.ssNumberOne = value;
        return value;
    }

    public static EditText c(SignupActivity activity) {
        return activity.ssNumOneField;
    }

    public static String xa(SignupActivity activity) {
        return activity.ssNumberOne;
    }

    public static String a(SignupActivity activity, String value) {
        activity.ssNumberTwo = value;
        return value;
    }

    public static EditText e(SignupActivity activity) {
        return activity.ssNumTwoField;
    }

    public static String d(SignupActivity activity) {
        return activity.ssNumberTwo;
    }

    public static String b(SignupActivity activity, String value) {
        activity.mobile = value;
        return value;
    }

    public static EditText g(SignupActivity activity) {
        return activity.mobileField;
    }

    public static String f(SignupActivity activity) {
        return activity.mobile;
    }

    public static String c(SignupActivity activity, String value) {
        activity.landline = value;
        return value;
    }

    public static EditText i(SignupActivity activity) {
        return activity.landlineField;
    }

    public static String h(SignupActivity activity) {
        return activity.landline;
    }

    public static String d(SignupActivity activity, String value) {
        activity.email = value;
        return value;
    }

    public static EditText k(SignupActivity activity) {
        return activity.emailField;
    }

    public static String j(SignupActivity activity) {
        return activity.email;
    }

    public static String e(SignupActivity activity, String value) {
        activity.residenceNumber = value;
        return value;
    }

    public static EditText n(SignupActivity activity) {
        return activity.residenceNumOneField;
    }

    public static String l(SignupActivity activity) {
        return activity.residenceNumber;
    }

    public static String f(SignupActivity activity, String value) {
        activity.residenceNumberTwo = value;
        return value;
    }

    public static EditText p(SignupActivity activity) {
        return activity.residenceNumTwoField;
    }

    public static String o(SignupActivity activity) {
        return activity.residenceNumberTwo;
    }

    public static String g(SignupActivity activity, String value) {
        activity.residenceNumberThree = value;
        return value;
    }

    public static EditText r(SignupActivity activity) {
        return activity.residenceNumThreeField;
    }

    public static String q(SignupActivity activity) {
        return activity.residenceNumberThree;
    }

    public static String h(SignupActivity activity, String value) {
        activity.residenceAddress = value;
        return value;
    }

    public static EditText t(SignupActivity activity) {
        return activity.residenceAddressField;
    }

    public static String s(SignupActivity activity) {
        return activity.residenceAddress;
    }

    public static String i(SignupActivity activity, String value) {
        activity.officeAddress = value;
        return value;
    }

    public static EditText v(SignupActivity activity) {
        return activity.officeAddressField;
    }

    public static String u(SignupActivity activity) {
        return activity.officeAddress;
    }

    public static String j(SignupActivity activity, String value) {
        activity.feeNumber = value;
        return value;
    }

    public static EditText y(SignupActivity activity) {
        return activity.feeNumOneField;
    }

    public static String w(SignupActivity activity) {
        return activity.feeNumber;
    }

    public static String l(SignupActivity activity, String value) {
        activity.feeNumberTwo = value;
        return value;
    }

    public static EditText A(SignupActivity activity) {
        return activity.feeNumTwoField;
    }

    public static String z(SignupActivity activity) {
        return activity.feeNumberTwo;
    }

    public static String m(SignupActivity activity, String value) {
        activity.voteNumberOne = value;
        return value;
    }

    public static EditText C(SignupActivity activity) {
        return activity.voteNumOneField;
    }

    public static String n(SignupActivity activity, String value) {
        activity.voteNumberTwo = value;
        return value;
    }

    public static EditText E(SignupActivity activity) {
        return activity.voteNumTwoField;
    }

    public static String o(SignupActivity activity, String value) {
        activity.voteNumberThree = value;
        return value;
    }

    public static EditText G(SignupActivity activity) {
        return activity.voteNumThreeField;
    }

    public static String p(SignupActivity activity, String value) {
        activity.voteNumberFour = value;
        return value;
    }

    public static EditText J(SignupActivity activity) {
        return activity.voteNumFourField;
    }

    public static String q(SignupActivity activity, String value) {
        activity.voteNumberFive = value;
        return value;
    }

    public static EditText L(SignupActivity activity) {
        return activity.voteNumFiveField;
    }

    public static String r(SignupActivity activity, String value) {
        activity.voteNumberSix = value;
        return value;
    }

    public static EditText N(SignupActivity activity) {
        return activity.voteNumSixField;
    }

    public static String s(SignupActivity activity, String value) {
        activity.voteNumberSeven = value;
        return value;
    }

    public static EditText P(SignupActivity activity) {
        return activity.voteNumSevenField;
    }

    public static String t(SignupActivity activity, String value) {
        activity.voteNumberEight = value;
        return value;
    }

    public static EditText R(SignupActivity activity) {
        return activity.voteNumEightField;
    }

    public static String u(SignupActivity activity, String value) {
        activity.voteNumberNine = value;
        return value;
    }

    public static EditText U(SignupActivity activity) {
        return activity.voteNumNineField;
    }

    public static String w(SignupActivity activity, String value) {
        activity.voteNumberTen = value;
        return value;
    }

    public static EditText W(SignupActivity activity) {
        return activity.voteNumTenField;
    }

    public static String x(SignupActivity activity, String value) {
        activity.dob = value;
        return value;
    }

    public static EditText b(SignupActivity activity) {
        return activity.dobField;
    }

    public static String X(SignupActivity activity) {
        return activity.dob;
    }

    public static String y(SignupActivity activity, String value) {
        activity.password = value;
        return value;
    }

    public static EditText Z(SignupActivity activity) {
        return activity.passwordField;
    }

    public static String Y(SignupActivity activity) {
        return activity.password;
    }

    public static String z(SignupActivity activity, String value) {
        activity.confirmPassword = value;
        return value;
    }

    public static EditText ba(SignupActivity activity) {
        return activity.confirmPasswordField;
    }

    public static String aa(SignupActivity activity) {
        return activity.confirmPassword;
    }

    public static String ca(SignupActivity activity) {
        return activity.token;
    }

    public static Bitmap da(SignupActivity activity) {
        return activity.bitmap;
    }

    public static String fa(SignupActivity activity) {
        return activity.imageName;
    }

    public static void a(SignupActivity activity) {
        activity.validate();
    }

    public static void m(SignupActivity activity) {
        activity.pickImage();
    }

    public static void B(SignupActivity activity, String task) {
        activity.submit(task);
    }

    public static String getFName(SignupActivity activity) {
        return activity.firstName;
    }

    public static String getMName(SignupActivity activity) {
        return activity.middleName;
    }

    public static String getLName(SignupActivity activity) {
        return activity.lastName;
    }

    public static String getEmail(SignupActivity activity) {
        return activity.email;
    }

    public static String getMobileNo(SignupActivity activity) {
        return activity.mobile;
    }

    public static String getLandlineNo(SignupActivity activity) {
        return activity.landline;
    }

    public static String getWelNoOne(SignupActivity activity) {
        return activity.residenceNumber;
    }

    public static String getWelNoTwo(SignupActivity activity) {
        return activity.residenceNumberTwo;
    }

    public static String getWelNoThree(SignupActivity activity) {
        return activity.residenceNumberThree;
    }

    public static String getResAdd(SignupActivity activity) {
        return activity.residenceAddress;
    }

    public static String getOffAdd(SignupActivity activity) {
        return activity.officeAddress;
    }

    public static String getFeeReceipt(SignupActivity activity) {
        return activity.feeNumber;
    }

    public static String getFeeYear(SignupActivity activity) {
        return activity.feeNumberTwo;
    }

    public static String getDob(SignupActivity activity) {
        return activity.dob;
    }

    public static String getPassword(SignupActivity activity) {
        return activity.password;
    }

    public static String getSandhNo(SignupActivity activity) {
        return activity.ssNumberOne;
    }

    public static String getSandhYear(SignupActivity activity) {
        return activity.ssNumberTwo;
    }

    public static String getVehNoOne(SignupActivity activity) {
        return activity.voteNumberOne;
    }

    public static String getVehNoTwo(SignupActivity activity) {
        return activity.voteNumberTwo;
    }

    public static String getVehNoThree(SignupActivity activity) {
        return activity.voteNumberThree;
    }

    public static String getVehNoFour(SignupActivity activity) {
        return activity.voteNumberFour;
    }

    public static String getVehNoFive(SignupActivity activity) {
        return activity.voteNumberFive;
    }

    public static String getVehStickerOne(SignupActivity activity) {
        return activity.voteNumberSix;
    }

    public static String getVehStickerTwo(SignupActivity activity) {
        return activity.voteNumberSeven;
    }

    public static String getVehStickerThree(SignupActivity activity) {
        return activity.voteNumberEight;
    }

    public static String getVehStickerFour(SignupActivity activity) {
        return activity.voteNumberNine;
    }

    public static String getVehStickerFive(SignupActivity activity) {
        return activity.voteNumberTen;
    }

    public static Uri getImageUri(SignupActivity activity) {
        return activity.imageUri;
    }

    public static File getImageFile(SignupActivity activity) {
        return activity.imageFile;
    }

    public static String getFcmId(SignupActivity activity) {
        return activity.token;
    }

    public static String setFcmId(SignupActivity activity, String value) {
        activity.token = value;
        return value;
    }

    public static RequestBody getImageRequestBody(SignupActivity activity) {
        return activity.requestBody;
    }

    public static RequestBody setImageRequestBody(SignupActivity activity, RequestBody value) {
        activity.requestBody = value;
        return value;
    }

    public static MultipartBody.Part getImagePart(SignupActivity activity) {
        return activity.imagePart;
    }

    public static MultipartBody.Part setImagePart(SignupActivity activity, MultipartBody.Part value) {
        activity.imagePart = value;
        return value;
    }

    public static Map getParams(SignupActivity activity) {
        return activity.formParams;
    }

    public static Map setParams(SignupActivity activity, Map value) {
        activity.formParams = value;
        return value;
    }

    public static Map getRegisterParams(SignupActivity activity) {
        return activity.registerParams;
    }

    public static Map setRegisterParams(SignupActivity activity, Map value) {
        activity.registerParams = value;
        return value;
    }

    public static HashMap getHeaders(SignupActivity activity) {
        return activity.headers;
    }

    public static HashMap setHeaders(SignupActivity activity, HashMap value) {
        activity.headers = value;
        return value;
    }

    public static Retrofit getRetrofit(SignupActivity activity) {
        return activity.apiCall;
    }

    public static Retrofit setRetrofit(SignupActivity activity, Retrofit value) {
        activity.apiCall = value;
        return value;
    }

    public static AdvocateApi getAdvocateApi(SignupActivity activity) {
        return activity.advocateApi;
    }

    public static AdvocateApi setAdvocateApi(SignupActivity activity, AdvocateApi value) {
        activity.advocateApi = value;
        return value;
    }

    public static Call getApiCall(SignupActivity activity) {
        return activity.apiCall2;
    }

    public static Call setApiCall(SignupActivity activity, Call value) {
        activity.apiCall2 = value;
        return value;
    }

    public static ProgressDialog getProgressDialog(SignupActivity activity) {
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(SignupActivity activity, ProgressDialog value) {
        activity.progressDialog = value;
        return value;
    }

    public static JSONObject getJsonObject(SignupActivity activity) {
        return activity.jsonResponse;
    }

    public static JSONObject setJsonObject(SignupActivity activity, JSONObject value) {
        activity.jsonResponse = value;
        return value;
    }

    public static Object getJsonValue(SignupActivity activity) {
        return activity.result;
    }

    public static Object setJsonValue(SignupActivity activity, Object value) {
        activity.result = value;
        return value;
    }

    public static String getResponseBody(SignupActivity activity) {
        return activity.responseBody;
    }

    public static String setResponseBody(SignupActivity activity, String value) {
        activity.responseBody = value;
        return value;
    }

    public static String getStatus(SignupActivity activity) {
        return activity.status;
    }

    public static String setStatus(SignupActivity activity, String value) {
        activity.status = value;
        return value;
    }

    public static String getMessage(SignupActivity activity) {
        return activity.message;
    }

    public static String setMessage(SignupActivity activity, String value) {
        activity.message = value;
        return value;
    }
}
