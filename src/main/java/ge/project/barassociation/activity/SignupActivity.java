package ge.project.barassociation.activity;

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

import b.a.a.m;
import b.s.Q;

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

import g.D;
import g.L;

import i.w;

import ge.project.barassociation.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-up screen. It binds the form fields and hands button, date and image clicks to listeners in
 * app.ui.handlers, each given this activity.
 */
public class SignupActivity extends m {

    public String firstName, middleName, lastName, ssNumberOne, ssNumberTwo, mobile, landline, email, residenceNumber,
            officeNumber, residenceAddress, officeAddress, feeNumber, voteNumber, mobileFull, landlineNumber, phoneNumber,
            password, confirmPassword, token, dob, dobText, feeNumberTwo, voteNumberOne, voteNumberTwo, voteNumberThree,
            voteNumberFour, voteNumberFive, residenceNumberTwo;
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
    public Map<String, String> formParams;
    public Map<String, L> requestBodies;
    public L requestBody = null;
    public D.b_2 imagePart = null;
    public Runnable validationTask;
    public w apiCall;
    public i.b_2 apiCall2;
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
        FirebaseInstanceId.a().b().a(new SignupTokenListener(this));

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
                        imagePath = Q.a(SignupActivity.this, imageUri);

                        // The second lookup runs only on a non-empty first path. Its result wins
                        // when non-empty; otherwise the first path is used.
                        if (AppUtils.isNotEmpty(imagePath)) {
                            altImagePath = Q.a(SignupActivity.this, imagePath);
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
                                bitmap = BitmapFactory.decodeStream(new FileInputStream(imageFile), null, decodeOptions);
                                // A failed decode returns null and leaves the view unchanged. Only
                                // a missing file reaches the catch, which just logs.
                                if (bitmap != null && profileImageView != null) {
                                    profileImageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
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
                    // only the result for the last permission decides
                    boolean deniedPermanently = false;
                    for (int i = 0; i < Permissions.phonePermissions.length; i++) {
                        deniedPermanently = b.g.a.b_2.a(this, Permissions.phonePermissions[i]);
                    }

                    // A true result from the last phonePermissions check shows the rationale
                    // dialog; false shows the denied dialog.
                    if (deniedPermanently) {
                        AppUtils.showPermissionRationale(this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg), Permissions.phonePermissions);
                    } else if (!deniedPermanently) {
                        AppUtils.showPermissionDenied(this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg));
                    } else {
                        b.g.a.b_2.a(this, Permissions.phonePermissions, 3);
                    }
                }
                return;
        }
    }

}
