/*
 * Drives a member sign-up screen. onCreate binds the form views, asks Firebase for an instance ID
 * in the background, and hands click and focus events to handler objects that each receive this
 * activity. Validation, submission and image picking are wrapped in Runnables and posted to a
 * main-looper Handler, so they run later on the UI thread, not inside the caller. The activity
 * holds state shared with those handlers: public fields and static get/set pairs let them reach
 * the form views, store entered values, keep request pieces (Retrofit, API interface, call,
 * multipart part, headers, params) and store response data. Image results come back through
 * onActivityResult, which resolves the file, records its name and decoded bitmap, and shows a
 * preview. Permission results with request code 3 either restart the pick or show a rationale or
 * denied dialog.
 */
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

public class SignupActivity extends AppCompatActivity {

    /**
     * These hold form values and server response pieces. All start null, and in this class only
     * the static setters assign them, so a getter called before its matching setter returns null.
     */
    public String firstName, middleName, lastName, sandhNo, sandhYear, mobile, landline, email, welNoOne,
            officeNumber, residenceAddress, officeAddress, feeReceipt, voteNumber, mobileFull, landlineNumber, phoneNumber,
            password, confirmPassword, token, dob, dobText, feeYear, vehNoOne, vehNoTwo, vehNoThree,
            vehNoFour, vehNoFive, welNoTwo, welNoThree, vehStickerOne, vehStickerTwo,
            vehStickerThree, vehStickerFour, vehStickerFive, responseBody, status, message;
    /**
     * These hold image path state for onActivityResult. imagePath is the path resolved from the
     * content URI, altImagePath is a second resolution of that path, and chosenPath is whichever
     * of the two is non-empty, with altImagePath preferred. pickImage resets all three and
     * imageName to null.
     */
    public String feeNumberValue = null, voteNumberValue = null, mobileValue = null, chosenPath, imageName,
            imagePath, altImagePath = null;
    /**
     * Built from chosenPath. It stays null when no path could be resolved.
     */
    public File imageFile;
    /**
     * Bound by resource id in onCreate. They are null until onCreate has run, so the static field
     * getters return null if called earlier.
     */
    public EditText firstNameField, middleNameField, lastNameField, sandhNoField, sandhYearField, mobileField, landlineField,
            emailField, welNoOneField, welNoTwoField, welNoThreeField, residenceAddressField, officeAddressField,
            feeReceiptField, feeYearField, vehNoOneField, vehNoTwoField, vehNoThreeField, vehNoFourField, vehNoFiveField,
            vehStickerOneField, vehStickerTwoField, vehStickerThreeField, vehStickerFourField, vehStickerFiveField, passwordField, confirmPasswordField,
            dobField;
    public Button signUpButton;
    public ImageView profileImageView;
    public JSONObject jsonResponse;
    public Uri imageUri;
    /**
     * Created anew for each decode. ARGB_8888 uses four bytes per pixel, so a 1000 by 1000 image
     * takes about 4,000,000 bytes of memory.
     */
    public BitmapFactory.Options decodeOptions;
    /**
     * Bound to the main looper and used by post. Each posted task runs on the UI thread in a later
     * message, never inside the caller.
     */
    public Handler mainHandler;
    public HashMap<String, String> headers;
    /**
     * Both are overwritten on every compressBitmap call. A caller that needs the bytes should keep
     * the returned array rather than read the field after another call.
     */
    public ByteArrayOutputStream outputStream = null;
    public byte[] compressedBytes = null;
    public Bitmap bitmap;
    public ProgressDialog progressDialog;
    public AdvocateApi advocateApi;
    public Map<String, String> formParams, registerParams;
    public Map<String, RequestBody> requestBodies;
    public RequestBody requestBody = null;
    public MultipartBody.Part imagePart = null;
    /**
     * Holds the most recent task built by validate and is replaced on each call.
     */
    public Runnable validationTask;
    /**
     * apiCall holds the Retrofit instance behind getRetrofit/setRetrofit, while apiCall2 holds the
     * raw retrofit2 Call behind getApiCall/setApiCall.
     */
    public Retrofit apiCall;
    public retrofit2.Call apiCall2;
    /**
     * An untyped value reached through getJsonValue and setJsonValue.
     */
    public Object result = null;
    /**
     * pickImage sets this to true just before it posts the image pick task.
     */
    public boolean imagePickPending = false;

    /**
     * The order matters here. The layout must be inflated before findViewById can find the views,
     * and the views must be bound before listeners are set, or the setOnClickListener calls would
     * dereference null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        // Created here so that tasks posted from listener callbacks have a handler; post also
        // creates one lazily if this is still null.
        mainHandler = new Handler(getMainLooper());

        // onCreate does not wait for this. The result goes to SignupTokenListener whenever the
        // Firebase task completes, so the token field may still be null while the form is already
        // in use.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new SignupTokenListener(this));

        // Each cast expects the view with that id to be an EditText. Another view type throws
        // ClassCastException, and an id missing from the layout gives null.
        firstNameField = (EditText) findViewById(R.id.edtSFName);
        middleNameField = (EditText) findViewById(R.id.edtSMName);
        lastNameField = (EditText) findViewById(R.id.edtSLName);
        sandhNoField = (EditText) findViewById(R.id.edtSSNumOne);
        sandhYearField = (EditText) findViewById(R.id.edtSSNumTwo);
        mobileField = (EditText) findViewById(R.id.edtSMNumber);
        landlineField = (EditText) findViewById(R.id.edtSLNumber);
        emailField = (EditText) findViewById(R.id.edtSEmail);
        welNoOneField = (EditText) findViewById(R.id.edtSRNumOne);
        welNoTwoField = (EditText) findViewById(R.id.edtSRNumTwo);
        welNoThreeField = (EditText) findViewById(R.id.edtSRNumThree);
        residenceAddressField = (EditText) findViewById(R.id.edtSRAdd);
        officeAddressField = (EditText) findViewById(R.id.edtSOAdd);
        feeReceiptField = (EditText) findViewById(R.id.edtSRFeeNumOne);
        feeYearField = (EditText) findViewById(R.id.edtSRFeeNumTwo);
        vehNoOneField = (EditText) findViewById(R.id.edtSVNumO);
        vehNoTwoField = (EditText) findViewById(R.id.edtSVNumTw);
        vehNoThreeField = (EditText) findViewById(R.id.edtSVNumTh);
        vehNoFourField = (EditText) findViewById(R.id.edtSVNumF);
        vehNoFiveField = (EditText) findViewById(R.id.edtSVNumFi);
        vehStickerOneField = (EditText) findViewById(R.id.edtSVNumOn);
        vehStickerTwoField = (EditText) findViewById(R.id.edtSVNumTwo);
        vehStickerThreeField = (EditText) findViewById(R.id.edtSVNumThr);
        vehStickerFourField = (EditText) findViewById(R.id.edtSVNumFo);
        vehStickerFiveField = (EditText) findViewById(R.id.edtSVNumFiv);
        passwordField = (EditText) findViewById(R.id.edtSPwd);
        confirmPasswordField = (EditText) findViewById(R.id.edtSCnfPwd);
        dobField = (EditText) findViewById(R.id.edtSDob);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        profileImageView = (ImageView) findViewById(R.id.ivDp);

        signUpButton.setOnClickListener(new SignupButtonClickListener(this));

        // The date field handles both focus change and click, so it reacts whether the user moves
        // focus into it or taps it while it already has focus.
        dobField.setOnFocusChangeListener(new SignupDateFocusListener(this));

        dobField.setOnClickListener(new SignupDateClickListener(this));

        profileImageView.setOnClickListener(new SignupSubmitClickListener(this));

    }

    /**
     * Checks the network before doing anything. With no network nothing is posted, and a snackbar
     * with the noint string appears on the signupCL view. chosenTask is passed unchanged to
     * SignupSubmitTask, which runs later on the main thread.
     */
    public final void submit(String chosenTask) {
        if (AppUtils.isNetworkAvailable(this)) {
            post(new SignupSubmitTask(this, chosenTask));
        } else {
            AppUtils.showSnackbar(findViewById(R.id.signupCL), getResources().getString(R.string.noint));
        }
    }

    /**
     * The null check keeps post usable even if it is called before onCreate has created
     * mainHandler. The task is only queued here, so post returns before the task runs.
     */
    public final void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        mainHandler.post(task);
    }

    /**
     * Compresses at quality 100 into a new buffer and returns the bytes. The format comes from a
     * case-sensitive substring test on extension: "pic.jpg" or "x.jpeg" gives JPEG, while
     * "pic.JPG" or "pic.webp" falls through to PNG. A null bitmap or extension throws
     * NullPointerException.
     */
    public byte[] compressBitmap(Bitmap bitmap, String extension) {
        outputStream = null;
        compressedBytes = null;
        outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument only matters on the JPEG branch.
        bitmap.compress(extension.contains(".jpeg") || extension.contains(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream);
        compressedBytes = outputStream.toByteArray();
        return compressedBytes;
    }

    /**
     * Builds a new SignupValidationTask on each call and queues it, so validation runs after the
     * current event finishes, not before validate returns.
     */
    public final void validate() {
        validationTask = new SignupValidationTask(this);
        post(validationTask);
    }

    /**
     * Clears the bitmap, URI, name, file and path fields first, so a cancelled or failed pick
     * cannot leave values from an earlier pick in place. The pick itself runs in
     * SignupImagePickTask, posted to the main queue.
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

    /**
     * Every RESULT_OK result is treated as an image pick, whatever its requestCode. A non-OK
     * result with request code 3 restarts the pick through pickImage, and any other non-OK result
     * shows a "Task Cancelled" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // AppUtils first resolves the URI to a path, then on the next step
                        // resolves that path string again. The second lookup runs only when the
                        // first gave a non-empty path.
                        imagePath = AppUtils.getImagePath(SignupActivity.this, imageUri);

                        if (AppUtils.isNotEmpty(imagePath)) {
                            altImagePath = AppUtils.getImagePath(SignupActivity.this, imagePath);
                        }

                        // Prefers the second resolution and falls back to the first when it is
                        // null or empty. When both are empty, imageFile, imageName and bitmap are
                        // left untouched.
                        chosenPath = AppUtils.isNotEmpty(altImagePath) ? altImagePath : imagePath;

                        if (AppUtils.isNotEmpty(chosenPath)) {
                            imageFile = new File(chosenPath);
                            if (imageFile != null) {
                                // Takes the text after the last '/', so "/sdcard/pics/a.jpg" gives
                                // "a.jpg". A path with no '/' gives lastIndexOf -1, and
                                // substring(0) then returns the whole path.
                                imageName = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf("/") + 1);
                                decodeOptions = new BitmapFactory.Options();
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

    /**
     * Back always ends this activity, because finish runs after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Only request code 3 is handled. Any other code does nothing beyond the super call. An empty
     * grantResults array, which Android delivers when a request is interrupted, goes to the else
     * branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    // any permission that warrants a rationale decides
                    boolean deniedPermanently = false;
                    // The OR short-circuits, so once one permission returns true the remaining
                    // shouldShowRequestPermissionRationale calls are skipped. For example, results
                    // of false then true give true after the second check.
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

    /**
     * Every static setter in this class stores the value in the matching field of the given
     * activity and returns it unchanged, so a caller can assign and use it in one expression. None
     * of them trims or validates.
     */
    public static String setFName(SignupActivity activity, String value) {
        activity.firstName = value;
        return value;
    }

    /**
     * The static field getters return the EditText bound in onCreate, giving handlers outside this
     * class direct access to the view and its current text.
     */
    public static EditText getFirstNameField(SignupActivity activity) {
        return activity.firstNameField;
    }

    public static String setMName(SignupActivity activity, String value) {
        activity.middleName = value;
        return value;
    }

    public static EditText getMiddleNameField(SignupActivity activity) {
        return activity.middleNameField;
    }

    public static String setLName(SignupActivity activity, String value) {
        activity.lastName = value;
        return value;
    }

    public static EditText getLastNameField(SignupActivity activity) {
        return activity.lastNameField;
    }

    public static String setSandhNo(SignupActivity activity, String value) {
        activity.sandhNo = value;
        return value;
    }

    public static EditText getSandhNoField(SignupActivity activity) {
        return activity.sandhNoField;
    }

    public static String setSandhYear(SignupActivity activity, String value) {
        activity.sandhYear = value;
        return value;
    }

    public static EditText getSandhYearField(SignupActivity activity) {
        return activity.sandhYearField;
    }

    public static String setMobileNo(SignupActivity activity, String value) {
        activity.mobile = value;
        return value;
    }

    public static EditText getMobileField(SignupActivity activity) {
        return activity.mobileField;
    }

    public static String setLandlineNo(SignupActivity activity, String value) {
        activity.landline = value;
        return value;
    }

    public static EditText getLandlineField(SignupActivity activity) {
        return activity.landlineField;
    }

    public static String setEmail(SignupActivity activity, String value) {
        activity.email = value;
        return value;
    }

    public static EditText getEmailField(SignupActivity activity) {
        return activity.emailField;
    }

    public static String setWelNoOne(SignupActivity activity, String value) {
        activity.welNoOne = value;
        return value;
    }

    public static EditText getWelNoOneField(SignupActivity activity) {
        return activity.welNoOneField;
    }

    public static String setWelNoTwo(SignupActivity activity, String value) {
        activity.welNoTwo = value;
        return value;
    }

    public static EditText getWelNoTwoField(SignupActivity activity) {
        return activity.welNoTwoField;
    }

    public static String setWelNoThree(SignupActivity activity, String value) {
        activity.welNoThree = value;
        return value;
    }

    public static EditText getWelNoThreeField(SignupActivity activity) {
        return activity.welNoThreeField;
    }

    public static String setResAdd(SignupActivity activity, String value) {
        activity.residenceAddress = value;
        return value;
    }

    public static EditText getResidenceAddressField(SignupActivity activity) {
        return activity.residenceAddressField;
    }

    public static String setOffAdd(SignupActivity activity, String value) {
        activity.officeAddress = value;
        return value;
    }

    public static EditText getOfficeAddressField(SignupActivity activity) {
        return activity.officeAddressField;
    }

    public static String setFeeReceipt(SignupActivity activity, String value) {
        activity.feeReceipt = value;
        return value;
    }

    public static EditText getFeeReceiptField(SignupActivity activity) {
        return activity.feeReceiptField;
    }

    public static String setFeeYear(SignupActivity activity, String value) {
        activity.feeYear = value;
        return value;
    }

    public static EditText getFeeYearField(SignupActivity activity) {
        return activity.feeYearField;
    }

    public static String setVehNoOne(SignupActivity activity, String value) {
        activity.vehNoOne = value;
        return value;
    }

    public static EditText getVehNoOneField(SignupActivity activity) {
        return activity.vehNoOneField;
    }

    public static String setVehNoTwo(SignupActivity activity, String value) {
        activity.vehNoTwo = value;
        return value;
    }

    public static EditText getVehNoTwoField(SignupActivity activity) {
        return activity.vehNoTwoField;
    }

    public static String setVehNoThree(SignupActivity activity, String value) {
        activity.vehNoThree = value;
        return value;
    }

    public static EditText getVehNoThreeField(SignupActivity activity) {
        return activity.vehNoThreeField;
    }

    public static String setVehNoFour(SignupActivity activity, String value) {
        activity.vehNoFour = value;
        return value;
    }

    public static EditText getVehNoFourField(SignupActivity activity) {
        return activity.vehNoFourField;
    }

    public static String setVehNoFive(SignupActivity activity, String value) {
        activity.vehNoFive = value;
        return value;
    }

    public static EditText getVehNoFiveField(SignupActivity activity) {
        return activity.vehNoFiveField;
    }

    public static String setVehStickerOne(SignupActivity activity, String value) {
        activity.vehStickerOne = value;
        return value;
    }

    public static EditText getVehStickerOneField(SignupActivity activity) {
        return activity.vehStickerOneField;
    }

    public static String setVehStickerTwo(SignupActivity activity, String value) {
        activity.vehStickerTwo = value;
        return value;
    }

    public static EditText getVehStickerTwoField(SignupActivity activity) {
        return activity.vehStickerTwoField;
    }

    public static String setVehStickerThree(SignupActivity activity, String value) {
        activity.vehStickerThree = value;
        return value;
    }

    public static EditText getVehStickerThreeField(SignupActivity activity) {
        return activity.vehStickerThreeField;
    }

    public static String setVehStickerFour(SignupActivity activity, String value) {
        activity.vehStickerFour = value;
        return value;
    }

    public static EditText getVehStickerFourField(SignupActivity activity) {
        return activity.vehStickerFourField;
    }

    public static String setVehStickerFive(SignupActivity activity, String value) {
        activity.vehStickerFive = value;
        return value;
    }

    public static EditText getVehStickerFiveField(SignupActivity activity) {
        return activity.vehStickerFiveField;
    }

    public static String setDob(SignupActivity activity, String value) {
        activity.dob = value;
        return value;
    }

    public static EditText getDobField(SignupActivity activity) {
        return activity.dobField;
    }

    public static String setPassword(SignupActivity activity, String value) {
        activity.password = value;
        return value;
    }

    public static EditText getPasswordField(SignupActivity activity) {
        return activity.passwordField;
    }

    public static String setConfirmPassword(SignupActivity activity, String value) {
        activity.confirmPassword = value;
        return value;
    }

    public static EditText getConfirmPasswordField(SignupActivity activity) {
        return activity.confirmPasswordField;
    }

    /**
     * Returns the stored string, not the view's text. It is null until setConfirmPassword has run.
     */
    public static String getConfirmPassword(SignupActivity activity) {
        return activity.confirmPassword;
    }

    /**
     * Returns the bitmap decoded in onActivityResult. It is null before a successful decode and
     * after pickImage clears it.
     */
    public static Bitmap getBitmap(SignupActivity activity) {
        return activity.bitmap;
    }

    /**
     * The file name computed in onActivityResult, such as "a.jpg". It is null when no path was
     * resolved.
     */
    public static String getImageName(SignupActivity activity) {
        return activity.imageName;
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
        return activity.welNoOne;
    }

    public static String getWelNoTwo(SignupActivity activity) {
        return activity.welNoTwo;
    }

    public static String getWelNoThree(SignupActivity activity) {
        return activity.welNoThree;
    }

    public static String getResAdd(SignupActivity activity) {
        return activity.residenceAddress;
    }

    public static String getOffAdd(SignupActivity activity) {
        return activity.officeAddress;
    }

    public static String getFeeReceipt(SignupActivity activity) {
        return activity.feeReceipt;
    }

    public static String getFeeYear(SignupActivity activity) {
        return activity.feeYear;
    }

    public static String getDob(SignupActivity activity) {
        return activity.dob;
    }

    public static String getPassword(SignupActivity activity) {
        return activity.password;
    }

    public static String getSandhNo(SignupActivity activity) {
        return activity.sandhNo;
    }

    public static String getSandhYear(SignupActivity activity) {
        return activity.sandhYear;
    }

    public static String getVehNoOne(SignupActivity activity) {
        return activity.vehNoOne;
    }

    public static String getVehNoTwo(SignupActivity activity) {
        return activity.vehNoTwo;
    }

    public static String getVehNoThree(SignupActivity activity) {
        return activity.vehNoThree;
    }

    public static String getVehNoFour(SignupActivity activity) {
        return activity.vehNoFour;
    }

    public static String getVehNoFive(SignupActivity activity) {
        return activity.vehNoFive;
    }

    public static String getVehStickerOne(SignupActivity activity) {
        return activity.vehStickerOne;
    }

    public static String getVehStickerTwo(SignupActivity activity) {
        return activity.vehStickerTwo;
    }

    public static String getVehStickerThree(SignupActivity activity) {
        return activity.vehStickerThree;
    }

    public static String getVehStickerFour(SignupActivity activity) {
        return activity.vehStickerFour;
    }

    public static String getVehStickerFive(SignupActivity activity) {
        return activity.vehStickerFive;
    }

    /**
     * The URI exactly as it came in the result Intent. It can be non-null while imageFile is null,
     * if no file path could be resolved from it.
     */
    public static Uri getImageUri(SignupActivity activity) {
        return activity.imageUri;
    }

    public static File getImageFile(SignupActivity activity) {
        return activity.imageFile;
    }

    /**
     * Reads the token field, which stays null until something calls setFcmId.
     */
    public static String getFcmId(SignupActivity activity) {
        return activity.token;
    }

    public static String setFcmId(SignupActivity activity, String value) {
        activity.token = value;
        return value;
    }

    /**
     * The image RequestBody and MultipartBody.Part are only held here. This class never builds
     * them, and pickImage does not reset them, so the values set before a new pick remain until a
     * handler replaces them.
     */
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

    /**
     * These accessors use raw Map types, so a map with non-String entries is accepted here and
     * only fails where a caller reads it as Map<String, String>. formParams and registerParams are
     * separate fields.
     */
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

    /**
     * Stores the given headers map as the field value, with no copying of entries.
     */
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

    /**
     * Holds whatever API interface a handler stored. It is null until setAdvocateApi runs.
     */
    public static AdvocateApi getAdvocateApi(SignupActivity activity) {
        return activity.advocateApi;
    }

    public static AdvocateApi setAdvocateApi(SignupActivity activity, AdvocateApi value) {
        activity.advocateApi = value;
        return value;
    }

    /**
     * The Call is raw-typed, so its response type is not checked at this point.
     */
    public static Call getApiCall(SignupActivity activity) {
        return activity.apiCall2;
    }

    public static Call setApiCall(SignupActivity activity, Call value) {
        activity.apiCall2 = value;
        return value;
    }

    /**
     * A later getProgressDialog caller sees only the most recently stored dialog. Storing a new
     * one does nothing to the one it replaces.
     */
    public static ProgressDialog getProgressDialog(SignupActivity activity) {
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(SignupActivity activity, ProgressDialog value) {
        activity.progressDialog = value;
        return value;
    }

    /**
     * The parsed response object, the body string, the status and the message are separate fields.
     * Setting one does not update the others.
     */
    public static JSONObject getJsonObject(SignupActivity activity) {
        return activity.jsonResponse;
    }

    public static JSONObject setJsonObject(SignupActivity activity, JSONObject value) {
        activity.jsonResponse = value;
        return value;
    }

    /**
     * result can hold any Object, so callers must cast what getJsonValue returns.
     */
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

    /**
     * status and message are plain strings set through their setters. Nothing in this class
     * derives them from jsonResponse.
     */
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
