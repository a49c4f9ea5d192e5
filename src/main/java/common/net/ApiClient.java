package common.net;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.ui.AppUtils;
import app.ui.Permissions;

import retrofit2.Retrofit;

/**
 * The one Retrofit client for AdvocateApi (its URLs are absolute, so the base URL only serves
 * relative paths), and the storage permission check that the upload and download screens share.
 */
public final class ApiClient {
    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl("https://server.example/").build();
        }
        return retrofit;
    }

    /**
     * True when the storage permissions are held; otherwise they are asked for with request
     * code 3, whose result the activity handles.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || AppUtils.hasPermissions(activity, Permissions.storagePermissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, Permissions.storagePermissions, 3);
        return false;
    }
}
