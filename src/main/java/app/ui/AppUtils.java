/*
 * Gathers static helpers used across the screens: emptiness checks on strings and lists,
 * validators that set an error on an EditText and return false, snackbar, toast and dialog
 * builders, stream and file helpers, date formats, and posting a push message. Many methods are
 * thin aliases that forward to a core helper, so changing isNotEmpty, validateField,
 * isValidPassword or showPermissionDenied changes every alias with it. The shared state is the
 * static currentActivity and the "NOTI" counter in default shared preferences, which
 * showNotification writes.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import app.model.AddressInfo;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.NotificationListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * App-wide helpers: checks on text, lists and the network, messages and dialogs, reading replies,
 * and the notification shown for a push message.
 */
public final class AppUtils {

    /**
     * The screen that wants push messages delivered to it while it is open (NotificationListActivity).
     */
    public static Activity currentActivity;

    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private AppUtils() {
    }

    public static boolean isNotEmpty(String value) {
        // Trims first, so whitespace-only text such as "  " counts as empty; null counts as empty
        // too.
        return value != null && value.trim().length() > 0;
    }

    public static boolean isNotEmpty(List list) {
        // Null and a list of size zero both count as empty.
        return list != null && list.size() > 0;
    }

    public static boolean isValid(String value) {
        return isNotEmpty(value);
    }

    public static boolean isValid(List list) {
        return isNotEmpty(list);
    }

    public static String nullToEmpty(String value) {
        // Lets callers hand possibly missing text to code that needs a real string, such as the
        // request body below.
        return value == null ? "" : value;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager, no active network, and a network that exists but is not
        // connected all report offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted. An empty array grants nothing to check and
        // yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the "required" error on the field when the value is empty.
     */
    public static boolean validateField(EditText field, CharSequence value) {
        // Trimming makes " " count as missing. The error is set on the field itself, so the user
        // sees which input failed.
        if (value == null || value.toString().trim().length() == 0) {
            field.setError("This field is required");
            return false;
        }
        return true;
    }

    public static boolean isValidNumber(EditText field, String number) {
        if (!validateField(field, number)) {
            return false;
        }
        // Requires exactly ten ASCII digits after trimming: "5550000001" passes, while nine digits
        // or a "+" prefix fail. validateField has already ruled out null, so trim cannot throw
        // here.
        if (!number.trim().matches("[0-9]{10}")) {
            field.setError("Enter a valid 10 digit mobile number");
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(EditText field, String email) {
        if (!validateField(field, email)) {
            return false;
        }
        // Matches the trimmed text against the platform's EMAIL_ADDRESS pattern; surrounding
        // spaces alone do not fail it.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            field.setError("Enter a valid e-mail address");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(Context context, String password, EditText field) {
        // Passwords are checked only for presence, with no length or character rules.
        return validateField(field, password);
    }

    public static void showSnackbar(View view, String message) {
        if (view != null) {
            // A null view shows nothing instead of throwing.
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * For a screen that can't send its request because no user is logged in.
     */
    public static void showErrorSnackbar(Context context, View view) {
        showSnackbar(view, context.getResources().getString(R.string.tokenInvalid));
    }

    /**
     * Returns the dialog unshown; the caller shows it.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        // The dialog is not cancelable, so the back key cannot close it. The caller must both show
        // it and later dismiss it, for example through dismissDialog.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        // The isShowing check means a dialog that was never shown, or was already closed, is left
        // alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The "login again" dialog: its only button logs the user out.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        // Not cancelable, so the only way out is the button, whose LogoutClickListener does the
        // logout.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new LogoutClickListener(context))
                .show();
    }

    public static void showPermissionRationale(Activity activity, String title, String message, String[] permissions) {
        // The Allow button passes the same permission array on to PermissionRequestClickListener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Allow", new PermissionRequestClickListener(activity, permissions))
                .show();
    }

    public static void showPermissionDenied(Activity activity, String title, String message) {
        // The Settings button hands off to AppSettingsClickListener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Settings", new AppSettingsClickListener(activity))
                .show();
    }

    public static void showInfo(Context context) {
        // The message shows the package name. The OK button has a null listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(context.getPackageName())
                .setPositiveButton(context.getResources().getString(R.string.ok), null)
                .show();
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String readBody(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4 KB chunks until read returns -1, then decodes all the bytes as UTF-8 at
        // once. A multibyte character split across two chunks therefore still decodes. The caller
        // keeps the stream and closes it.
        byte[] buffer = new byte[4096];
        int length;
        while ((length = stream.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString("UTF-8");
    }

    public static RequestBody toRequestBody(String value) {
        // Null becomes an empty text/plain part rather than a failure.
        return RequestBody.create(MediaType.get("text/plain"), nullToEmpty(value));
    }

    /**
     * The text stored as a notification's createdDate: it sorts as the time does, and
     * new Date(String) reads it back.
     */
    public static String getCurrentDate() {
        // Year first, zero-padded, with 24-hour time, so string order matches time order.
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String formatDate(Date date) {
        // Display form: day, short English month name, and 12-hour time with AM/PM.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(date);
    }

    /**
     * A file path for a picked image: a file Uri's own path, or a copy of the content in the
     * cache folder.
     */
    public static String getImagePath(Context context, Uri uri) {
        // A file Uri already names a path on disk, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        // Keeps the last path segment as the name when it has a dot. Otherwise a
        // millisecond-stamped .jpg name is used. An earlier copy with the same name in the cache
        // is overwritten.
        File file = new File(context.getCacheDir(), name == null || !name.contains(".") ? "picked_" + System.currentTimeMillis() + ".jpg" : name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. The output file has already been created by then
            // and is closed by the try-with-resources.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or write failure, null is returned and the partial copy is left in the
            // cache.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The absolute path of a file that exists, or null.
     */
    public static String getImagePath(Context context, String path) {
        File file = new File(path);
        // Directories and missing paths both give null.
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /**
     * Posts a push message as a system notification that opens the notification list, and stores
     * the next id under "NOTI" so that the next message gets a notification of its own.
     */
    public static void showNotification(AddressInfo notification, int id, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "notifications";
        // Channels exist only from Android O on. Creating a channel whose id already exists does
        // not add a second one, so doing this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, NotificationListActivity.class);
        // NEW_TASK allows starting from a non-activity context such as a service. CLEAR_TASK makes
        // the list the only screen in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with UPDATE_CURRENT means every notification shares one PendingIntent,
        // refreshed each time. IMMUTABLE stops the receiver from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The id picks the notification slot, and reusing an id replaces the earlier notification.
        // The code becomes the title and the name the text.
        manager.notify(id, new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(notification.code)
                .setContentText(notification.name)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
        // For example, id 4 posts notification 4 and stores 5. apply writes asynchronously, so a
        // read right after may still see the old value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("NOTI", id + 1).apply();
    }

    /**
     * Same test as isNotEmpty; like the aliases that follow, it only forwards to a core helper.
     */
    public static boolean hasText(String value) {
        return isNotEmpty(value);
    }

    public static boolean isValidString(String value) {
        return isNotEmpty(value);
    }

    public static boolean validateRequired(String value) {
        return isNotEmpty(value);
    }

    public static boolean isValidList(List list) {
        return isNotEmpty(list);
    }

    public static boolean hasItems(List list) {
        return isNotEmpty(list);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static void dismissProgress(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        return showProgressDialog(context, message);
    }

    /**
     * Both forward to the presence-only password check.
     */
    public static boolean validateFields(Context context, String password, EditText field) {
        return isValidPassword(context, password, field);
    }

    public static boolean validateInput(Context context, String password, EditText field) {
        return isValidPassword(context, password, field);
    }

    public static boolean validateSecondary(EditText field, String value) {
        return validateField(field, value);
    }

    public static boolean isFilled(EditText field, String value) {
        return validateField(field, value);
    }

    /**
     * Both open the dialog whose button leads to the app's settings.
     */
    public static void showSettingsDialog(Activity activity, String title, String message) {
        showPermissionDenied(activity, title, message);
    }

    public static void showPermissionDialog(Activity activity, String title, String message) {
        showPermissionDenied(activity, title, message);
    }

    public static void showDialog(Context context, String title, String message) {
        showAlertDialog(context, title, message);
    }
}
