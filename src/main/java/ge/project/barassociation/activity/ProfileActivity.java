/*
 * Shows the signed-in user's stored profile, lets the user pick a new profile picture and uploads
 * it, and sends token-related requests. onCreate reads the active user from DatabaseRepository,
 * fills the text views, loads the picture with Glide and attaches click listeners. A picked image
 * comes back through onActivityResult, which resolves a file path, decodes a bitmap, shows it and
 * calls sendRequest("update"). sendRequest builds params, headers and a Retrofit call for one of
 * three reasons and enqueues it with ProfileUpdateCallback. Other classes read and write the
 * shared public state through the static accessors at the end.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import common.net.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;
import app.ui.handlers.ChangePasswordClickListener;
import app.ui.handlers.ProfileButtonClickListener;
import app.ui.handlers.ProfileEditClickListener;
import app.ui.handlers.ProfileImagePickListener;
import app.ui.handlers.ProfileOptionClickListener;
import app.ui.handlers.ProfileShareClickListener;
import app.ui.handlers.ProfileUpdateCallback;
import advocate.app.core.listeners.RateAppClickListener;
import app.model.Advocate;
import app.ui.AppUtils;
import app.ui.Permissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandBold;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate; when the repository returns null, every view keeps its layout text
     * and userId and authToken stay null.
     */
    public Advocate profile;
    /**
     * userId and authToken come from the stored profile in onCreate, and fcmToken is set from
     * outside through setFcmToken; sendRequest reads all three.
     */
    public String userId, fcmToken, authToken;

    // binding objects
    public ImageView profileImage;

    /**
     * The custom QuicksandBold views are filled with setText in onCreate; a field whose profile
     * data is empty keeps its layout text, except vehicleText, which is always set.
     */
    public QuicksandBold nameText, emailText, mobileText, landlineText, regNoText, sanadNoText, feeNoText, residenceAddressText, officeAddressText, vehicleText,dobText;
    public Button updateProfileButton, changePasswordButton, inviteButton, rateButton, logoutButton;
    /**
     * Built in onCreate with memory and disk caching turned off, so each load fetches the picture
     * from the server again.
     */
    public RequestOptions requestOptions;

    /**
     * Written and read by the response callback through the static setters and getters below;
     * nothing in this class reads them.
     */
    public Object responseBody = null;
    public String responseMessage = null, errorMessage = null,
            statusMessage = null, filePath, resolvedPath = null;

    /**
     * Only loadProfile sets this, and only to true; other code reads it through isReloadPending.
     */
    public boolean reloadPending = false;

    /**
     * Created on first use in loadProfile and bound to the main looper, so the posted pick
     * listener runs on the UI thread.
     */
    public Handler handler;

    // request based variables
    public JSONObject responseJson;
    public Gson gson;
    public Retrofit retrofit;
    public AdvocateApi apiService;
    /**
     * Holds whichever call sendRequest built last; it is enqueued at once with a
     * ProfileUpdateCallback for the same reason.
     */
    public retrofit2.Call<ResponseBody> apiCall;
    /**
     * A Hashtable rejects null keys and values with NullPointerException. String.valueOf turns a
     * null userId into the text "null", but a null fcmToken on the fcmUpdate path would throw.
     */
    public Map<String, String> params;
    public HashMap<String, String> headers;
    /**
     * Created and shown only for the "update" reason; the callback reaches it through
     * getProgressDialog, and onDestroy dismisses it.
     */
    public ProgressDialog progressDialog;

    // image upload based variables
    public Uri imageUri;
    public String fileName;
    public File imageFile;
    public Bitmap bitmap;
    public BitmapFactory.Options decodeOptions;
    /**
     * Output buffers of compressBitmap, replaced on each call.
     */
    public ByteArrayOutputStream byteStream = null;
    public byte[] imageBytes = null;
    public String selectedUriPath;
    /**
     * Text parts of the multipart upload, built in sendRequest for the "update" reason.
     */
    public Map<String, RequestBody> requestBodies;
    public RequestBody requestBody = null;
    public MultipartBody.Part imagePart = null;

    /**
     * Clears every field left by an earlier image pick, marks a reload as pending and posts
     * ProfileImagePickListener to the main thread. It runs when permission request 3 is granted,
     * when request 3 returns without RESULT_OK, and through reloadProfile.
     */
    public final void loadProfile() {
        bitmap = null;
        imageUri = null;
        fileName = null;
        imageFile = null;
        selectedUriPath = null;
        resolvedPath = null;
        filePath = null;
        reloadPending = true;
        ProfileImagePickListener runnable = new ProfileImagePickListener(this);
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * Picks the format by substring rather than by extension: "IMG_1.jpg" and "a.jpeg" give JPEG,
     * while "IMG_1.png" or a name with no extension gives PNG. fileName must be non-null. At
     * quality 100, PNG output is lossless anyway. The bytes are kept in imageBytes as well as
     * returned.
     */
    public byte[] compressBitmap(Bitmap bitmap, String fileName) {
        byteStream = null;
        imageBytes = null;
        byteStream = new ByteArrayOutputStream();
        bitmap.compress((fileName.contains(".jpeg") || fileName.contains(".jpg")) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, byteStream);
        imageBytes = byteStream.toByteArray();
        return imageBytes;
    }

    /**
     * Accepts "fcmUpdate", "fcmVerify" or "update", compared case-insensitively. Without a
     * network, only "update" tells the user, through a snackbar; the other reasons return without
     * any request.
     */
    public final void sendRequest(final String reason) {
        if (AppUtils.isNetworkAvailable(this)) {
            params = new Hashtable<>();
            params.put("uId", String.valueOf(userId));

            // The user id goes into params for every reason, but the "update" call sends it as a
            // multipart text part instead.
            if (reason.equalsIgnoreCase("fcmUpdate")) {
                params.put("fcmId", fcmToken);
            } else if (reason.equalsIgnoreCase("update")) {
                requestBodies = new Hashtable<>();
                requestBody = null;
                imagePart = null;
                requestBody = RequestBody.create(MediaType.get("image/*"), compressBitmap(bitmap, fileName));
                imagePart = MultipartBody.Part.createFormData("profilePic", fileName, requestBody);
                requestBodies.put("uId", AppUtils.toRequestBody(userId));
            }
            headers = new HashMap<>();
            // The FCM check authenticates with a server key and a JSON content type; every other
            // reason sends the app's public token plus the user's stored token as the private
            // token.
            if (reason.equalsIgnoreCase("fcmVerify")) {
                headers.put("Authorization", "key=YOUR_FCM_SERVER_KEY");
                headers.put("Content-Type", "application/json");
            } else {
                headers.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");
                headers.put("APP-PRIVATE-TOKEN", authToken);
            }

            Log.e("params", "params:" + params);

            // "fcmUpdate" and "update" use the shared ApiClient, while "fcmVerify" builds a
            // one-off Retrofit against the instance-ID service, with a Gson date format for its
            // replies, and passes fcmToken to getInfo.
            if (reason.equalsIgnoreCase("fcmUpdate")) {
                retrofit = ApiClient.getClient();
                apiService = retrofit.create(AdvocateApi.class);
                apiCall = apiService.updateFcmId(headers, params);
            } else if (reason.equalsIgnoreCase("fcmVerify")) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                gson = gsonBuilder.create();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://iid.googleapis.com/iid/");
                builder.addConverterFactory(GsonConverterFactory.create(gson));
                retrofit = builder.build();
                apiService = retrofit.create(AdvocateApi.class);
                apiCall = apiService.getInfo(fcmToken, headers);
            } else if (reason.equalsIgnoreCase("update")) {
                retrofit = ApiClient.getClient();
                apiService = retrofit.create(AdvocateApi.class);
                apiCall = apiService.updateProfilePic(headers, requestBodies, imagePart);
            }

            // show progress dialog
            if (reason.equalsIgnoreCase("update")) {
                // Only the upload shows a progress dialog; the callback gets the same reason
                // string, so it can treat the outcomes differently.
                progressDialog = AppUtils.createProgressDialog(this, getResources().getString(R.string.dWait));
                progressDialog.show();
            }
            // call the api
            apiCall.enqueue(new ProfileUpdateCallback(this, reason));
        } else if (reason.equalsIgnoreCase("update")) {
            // Offline feedback is given only for an upload, because the user started that one.
            View v = findViewById(R.id.profileCl);
            String msg = getResources().getString(R.string.noint);
            AppUtils.showSnackbar(v, msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profileImage = findViewById(R.id.ivDp);
        mobileText = findViewById(R.id.tvPMobNo);
        landlineText = findViewById(R.id.tvPLanNo);
        nameText = findViewById(R.id.tvPName);
        emailText = findViewById(R.id.tvPEmail);

        dobText = findViewById(R.id.tvPDob);
        regNoText = findViewById(R.id.tvPRegNo);
        sanadNoText = findViewById(R.id.tvPSanNo);
        feeNoText = findViewById(R.id.tvPFeeNo);
        residenceAddressText = findViewById(R.id.tvPResAdd);
        officeAddressText = findViewById(R.id.tvPOffAdd);
        vehicleText = findViewById(R.id.tvPVehNo);
        updateProfileButton = findViewById(R.id.btnUpProf);
        changePasswordButton = findViewById(R.id.btnChngPwd);
        inviteButton = findViewById(R.id.btnInvite);
        rateButton = findViewById(R.id.btnRate);
        logoutButton = findViewById(R.id.btnLogout);
        requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round);
        // The whole screen is driven by this locally stored user; nothing is fetched from the
        // server here.
        profile = new DatabaseRepository(this).getActiveUser();
        if (profile != null) {
            // String.valueOf makes a null userId the text "null", so this check passes and userId
            // takes the stored value, null or not.
            if (AppUtils.isNotEmpty(String.valueOf(profile.userId))) {
                userId = profile.userId;
            }
            if (AppUtils.isNotEmpty(profile.profilePic)) {
                // The picture URL is the upload folder plus the stored file name.
                String croppedImageUrl = "https://uploads.example/upload/profilePic/" + profile.profilePic;
                RequestBuilder<Drawable> r = Glide.with(this).load(croppedImageUrl);
                r.thumbnail(0.1f);
                r.apply(requestOptions).into(profileImage);
            }
            if (AppUtils.isNotEmpty(profile.token)) {
                authToken = profile.token;
            }
            // The full name is shown only when all three parts are present, e.g. "A B C"; if any
            // part is missing, the layout text stays.
            if (AppUtils.isNotEmpty(profile.middleName) && AppUtils.isNotEmpty(profile.firstName) && AppUtils.isNotEmpty(profile.lastName)) {
                nameText.setText(new StringBuilder().append(profile.firstName).append(" ").append(profile.middleName).append(" ").append(profile.lastName).toString());
            }
            if (AppUtils.isNotEmpty(profile.email)) {
                emailText.setText(profile.email);
            }
            if (AppUtils.isNotEmpty(profile.mobileNo)) {
                mobileText.setText(profile.mobileNo);
            }
            if (AppUtils.isNotEmpty(profile.landlineNo)) {
                landlineText.setText(profile.landlineNo);
            }
            if (AppUtils.isNotEmpty(profile.residenceAddress)) {
                residenceAddressText.setText(profile.residenceAddress);
            }
            if (AppUtils.isNotEmpty(profile.officeAddress)) {
                officeAddressText.setText(profile.officeAddress);
            }
            if (AppUtils.isNotEmpty(profile.dob)) {
                dobText.setText(profile.dob);
            }
            // All three registration parts must be present to show "X / Y / Z".
            if (AppUtils.isNotEmpty(profile.welNoOne) && AppUtils.isNotEmpty(profile.welNoTwo) && AppUtils.isNotEmpty(profile.welNoThree)) {
                regNoText.setText(new StringBuilder().append(profile.welNoOne).append(" / ").append(profile.welNoTwo).append(" / ").append(profile.welNoThree).toString());
            }
            if (AppUtils.isNotEmpty(profile.feeReceipt) && AppUtils.isNotEmpty(profile.feeYear)) {
                feeNoText.setText(new StringBuilder().append(profile.feeReceipt).append(" / ").append(profile.feeYear).toString());
            }
            // Each vehicle slot is added only when both its number and sticker are set, and keeps
            // its slot number, so filled slots 1 and 3 show "1." and "3." with no "2.". Slots 1 to
            // 4 end with ", \n"; slot 5 ends with nothing.
            StringBuilder vehicleRegText = new StringBuilder();
            if (AppUtils.isNotEmpty(profile.vehNoOne) && AppUtils.isNotEmpty(profile.vehStickerOne)) {
                vehicleRegText.append("1. ").append(profile.vehNoOne).append(" | ").append(profile.vehStickerOne).append(", \n");
            }
            if (AppUtils.isNotEmpty(profile.vehNoTwo) && AppUtils.isNotEmpty(profile.vehStickerTwo)) {
                vehicleRegText.append("2. ").append(profile.vehNoTwo).append(" | ").append(profile.vehStickerTwo).append(", \n");
            }
            if (AppUtils.isNotEmpty(profile.vehNoThree) && AppUtils.isNotEmpty(profile.vehStickerThree)) {
                vehicleRegText.append("3. ").append(profile.vehNoThree).append(" | ").append(profile.vehStickerThree).append(", \n");
            }
            if (AppUtils.isNotEmpty(profile.vehNoFour) && AppUtils.isNotEmpty(profile.vehStickerFour)) {
                vehicleRegText.append("4. ").append(profile.vehNoFour).append(" | ").append(profile.vehStickerFour).append(", \n");
            }
            if (AppUtils.isNotEmpty(profile.vehNoFive) && AppUtils.isNotEmpty(profile.vehStickerFive)) {
                vehicleRegText.append("5. ").append(profile.vehNoFive).append(" | ").append(profile.vehStickerFive);
            }
            // drop trailing whitespace first so the last separator comma can be removed
            String vehicleList = vehicleRegText.toString().trim();
            // Example with slots 1 and 2: "1. AB | S1, \n2. CD | S2, \n" trims to "... S2,", and
            // the final comma is cut, giving "1. AB | S1, \n2. CD | S2". The length check skips an
            // empty string.
            if (vehicleList.length() > 2) {
                String commaLetter = vehicleList.substring(vehicleList.length() - 1);
                if (commaLetter.contains(",")) {
                    vehicleList = vehicleList.substring(0, vehicleList.length() - 1);
                }
            }
            // Always set, so with no complete vehicle pairs the view shows an empty string.
            vehicleText.setText(vehicleList.trim());
            if (AppUtils.isNotEmpty(profile.sandhNo) && AppUtils.isNotEmpty(profile.sandhYear)) {
                // Formatted as "G / N/Y" and shown only when both number and year exist.
                sanadNoText.setText(new StringBuilder().append("G / ").append(profile.sandhNo).append("/").append(profile.sandhYear).toString());
            }
        }
        // The listener classes get this activity and work through its public fields and static
        // accessors.
        updateProfileButton.setOnClickListener(new ProfileEditClickListener(this));
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
        rateButton.setOnClickListener(new RateAppClickListener(this));
        logoutButton.setOnClickListener(new ProfileButtonClickListener(this));
        inviteButton.setOnClickListener(new ProfileShareClickListener(this));
        profileImage.setOnClickListener(new ProfileOptionClickListener(this));
    }

    /**
     * Any RESULT_OK with data is handled as an image pick, whatever the requestCode. A null URI,
     * an empty path or an image that cannot be decoded ends silently. Only an IOException,
     * including a missing file, shows an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // The path is looked up twice through getImagePath, first from the URI and then
                        // from that path; the second result is used when it is non-empty,
                        // otherwise the first.
                        selectedUriPath = AppUtils.getImagePath(this, imageUri);
                        if (AppUtils.isNotEmpty(selectedUriPath)) {
                            resolvedPath = AppUtils.getImagePath(this, selectedUriPath);
                        }
                        filePath = AppUtils.isNotEmpty(resolvedPath) ? resolvedPath : selectedUriPath;
                        if (AppUtils.isNotEmpty(filePath)) {
                            imageFile = new File(filePath);
                            if (imageFile != null) {
                                // Keeps the text after the last "/", e.g. "/storage/x/IMG_1.jpg"
                                // becomes "IMG_1.jpg"; compressBitmap later picks JPEG or PNG from
                                // this name.
                                fileName = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf("/") + 1);
                                decodeOptions = new BitmapFactory.Options();
                                // Decodes at full size in 32-bit colour; no downsampling is
                                // requested, so large photos take full memory.
                                decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                FileInputStream imageStream = new FileInputStream(imageFile);
                                bitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                                imageStream.close();
                                // The upload starts only after the new bitmap has been decoded and
                                // shown.
                                if (bitmap != null && profileImage != null) {
                                    profileImage.setImageBitmap(bitmap);
                                    sendRequest("update");
                                }
                            }
                        }
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                    AppUtils.showToast(this, getResources().getString(R.string.respError));
                }
            }
        } else if (requestCode == 3) {
            // A cancelled result for request 3 goes through loadProfile again, which posts the
            // pick listener once more.
            loadProfile();
        } else {
            AppUtils.showToast(this, "Task Cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog still open from an upload; AppUtils.dismissDialog gets null
        // when no upload was sent.
        AppUtils.dismissDialog(progressDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is the same code that onActivityResult answers with loadProfile.
        if (requestCode == 3) {
            // The grant path needs the first two results granted and reads index 1, so it expects
            // at least two requested permissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                loadProfile();
            } else {
                // Despite its name, the flag ends true when shouldShowRequestPermissionRationale
                // is true for any phone permission, meaning the user denied without choosing not
                // to be asked again.
                boolean permissionGranted = false;
                for (String phonePermission : Permissions.phonePermissions) {
                    permissionGranted = permissionGranted || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, phonePermission);
                }
                if (permissionGranted) {
                    AppUtils.showPermissionRationale(this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg), Permissions.phonePermissions);
                } else if (!permissionGranted) {
                    final String title = getResources().getString(R.string.permStorageTtl);
                    final String message = getResources().getString(R.string.permStorageMsg);
                    // When no rationale is allowed, the permissions can only be granted from the
                    // app's system settings, so a settings dialog is shown instead.
                    AppUtils.showSettingsDialog(this, title, message);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, Permissions.phonePermissions, 3);
                }
            }
        }
    }

    /**
     * The setters store the value on the activity and return it, so callers can assign and use it
     * in one expression.
     */
    public static Object setResponseBody(ProfileActivity activity, Object body) {
        activity.responseBody = body;
        return body;
    }

    public static String setResponseMessage(ProfileActivity activity, String message) {
        activity.responseMessage = message;
        return message;
    }

    public static JSONObject setResponseJson(ProfileActivity activity, JSONObject responseJson) {
        activity.responseJson = responseJson;
        return responseJson;
    }

    /**
     * Lets listener and callback classes trigger the same reset-and-pick sequence as the
     * permission and result paths.
     */
    public static void reloadProfile(ProfileActivity activity) {
        activity.loadProfile();
    }

    public static ProgressDialog getProgressDialog(ProfileActivity activity) {
        return activity.progressDialog;
    }

    public static String setErrorMessage(ProfileActivity activity, String message) {
        activity.errorMessage = message;
        return message;
    }

    public static String setStatusMessage(ProfileActivity activity, String message) {
        activity.statusMessage = message;
        return message;
    }

    /**
     * Reports the flag that loadProfile sets; nothing in this class clears it.
     */
    public static boolean isReloadPending(ProfileActivity activity) {
        return activity.reloadPending;
    }

    public static JSONObject getResponseJson(ProfileActivity activity) {
        return activity.responseJson;
    }

    /**
     * Forwards whatever reason string it is given, so it reaches the upload and verify paths as
     * well as fcmUpdate.
     */
    public static void sendRequestFor(ProfileActivity activity, String fcmUpdate) {
        activity.sendRequest(fcmUpdate);
    }

    public static Object getResponseBody(ProfileActivity activity) {
        return activity.responseBody;
    }

    /**
     * sendRequest reads fcmToken for the fcmUpdate params and the fcmVerify lookup, so set it
     * before sending either.
     */
    public static String setFcmToken(ProfileActivity activity, String fcmToken) {
        activity.fcmToken = fcmToken;
        return fcmToken;
    }

    public static String getResponseMessage(ProfileActivity activity) {
        return activity.responseMessage;
    }

    public static String getErrorMessage(ProfileActivity activity) {
        return activity.errorMessage;
    }

    public static String getStatusMessage(ProfileActivity activity) {
        return activity.statusMessage;
    }

    public static String getFcmToken(ProfileActivity activity) {
        return activity.fcmToken;
    }

    /**
     * Returns the id taken from the stored profile in onCreate, or null if no active user was
     * found.
     */
    public static String getUserId(ProfileActivity activity) {
        return activity.userId;
    }
}
