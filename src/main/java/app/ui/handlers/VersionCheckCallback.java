/*
 * Handles the reply to a version check for the main screen. onResponse reads the body, or else the
 * error body, as text, parses its "Version" object and, when status is 1, compares the server's
 * dotted version with the installed versionName part by part. A newer server version shows an
 * indefinite snackbar whose Update action is a MarketClickListener built on this callback. Empty,
 * malformed or unsuccessful replies and JSON or I/O errors show MainActivity's retry snackbar with
 * a matching message, and onFailure does the same for transport errors. Every intermediate value
 * lives in a field of the activity and is reset when a reply arrives.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.MainActivity;

import app.ui.AppUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    /**
     * The activity holds all parsed state and hosts the snackbars; MarketClickListener reads this
     * field and context through its parent reference.
     */
    public final MainActivity activity;
    public final Context context;

    public VersionCheckCallback(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Clearing the shared fields first keeps an earlier reply's values out of this one;
        // hasSession must start false because the comparison below only ever sets it to true.
        activity.pendingMessage = null;
        activity.settingsJson = null;
        activity.profileJson = null;
        activity.retryCount = 0;
        activity.userEmail = null;
        activity.userId = null;
        activity.userType = null;
        activity.menuItems = null;
        activity.menuLabels = null;
        activity.hasSession = false;
        activity.selectedIndex = 0;
        // JSONException and IOException show the retry snackbar with jsonError or nwError.
        try {
            // Text comes from response.body() if present, otherwise response.errorBody(). If neither yields
            // text, the retry snackbar is shown below.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                activity.pendingMessage = AppUtils.readBody(response.body().byteStream());
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                activity.pendingMessage = AppUtils.readBody(response.errorBody().byteStream());
            }
            if(AppUtils.isNotEmpty(activity.pendingMessage)) {
                activity.settingsJson = new JSONObject(activity.pendingMessage);
                if (activity.settingsJson.has("Version")) {
                    activity.profileJson = activity.settingsJson.getJSONObject("Version");
                    Log.e("===versioncheck=== ", "> " + activity.profileJson);
                    // getInt and getString throw JSONException when a key is missing, so a Version
                    // object without status or message, or without version when status is 1, ends
                    // in the jsonError snackbar.
                    activity.retryCount = activity.profileJson.getInt("status");
                    activity.userEmail = activity.profileJson.getString("message");
                    // Only status 1 goes on to the comparison; any other status logs the server's
                    // message and shows respError.
                    if (activity.retryCount == 1) {
                        activity.userId = activity.profileJson.getString("version");
                        if (AppUtils.isNotEmpty(activity.userId)) {
                            try {
                                activity.packageManager = context.getPackageManager();
                                activity.packageInfo = activity.packageManager.getPackageInfo(context.getPackageName(), 0);
                                activity.userType = activity.packageInfo.versionName;
                                // Identical strings end the handler with nothing shown, e.g.
                                // server "2.3" against installed "2.3".
                                if (activity.userId.equals(activity.userType)) {
                                    return;
                                }
                                // split takes a regular expression, so the dot is escaped; a bare
                                // "." would match every character and leave no parts. "1.10.2"
                                // gives "1", "10" and "2".
                                activity.menuItems = activity.userType.split("\\.");
                                activity.menuLabels = activity.userId.split("\\.");
                                if (activity.menuItems != null && activity.menuItems.length > 0 && activity.menuLabels.length > 0) {
                                    // The loop runs over the longer part count: installed "1.2"
                                    // and server "1.2.3" give selectedIndex 3.
                                    activity.selectedIndex = activity.menuItems.length;
                                    if (activity.menuLabels.length > activity.selectedIndex) {
                                        activity.selectedIndex = activity.menuLabels.length;
                                    }
                                    // compare the server version with the installed one part by part
                                    for (int incr = 0; incr < activity.selectedIndex; incr++) {
                                        // Indexing past the shorter array throws
                                        // ArrayIndexOutOfBoundsException, and the server counts as
                                        // newer only if it has more parts. So server "1.2.1" or
                                        // "1.2.0" against installed "1.2" is newer. A non-numeric
                                        // part ends the comparison, and no update is offered.
                                        try {
                                            int serverPart = Integer.parseInt(activity.menuLabels[incr]);
                                            int installedPart = Integer.parseInt(activity.menuItems[incr]);
                                            // Parts compare as integers and the first differing
                                            // part decides: server "1.10" against installed "1.9"
                                            // is newer because 10 > 9; equal parts move on to the
                                            // next.
                                            if (serverPart > installedPart) {
                                                activity.hasSession = true;
                                                break;
                                            }
                                            if (serverPart < installedPart) {
                                                break;
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            if (activity.menuLabels.length > activity.menuItems.length) {
                                                activity.hasSession = true;
                                            }
                                        } catch (NumberFormatException e) {
                                            break;
                                        }
                                    }
                                }
                                if (activity.hasSession) {
                                    // An indefinite snackbar stays up until it is dismissed or its
                                    // action is used, and it is attached to the window's root
                                    // view.
                                    Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().getRootView(), context.getResources().getString(R.string.version), Snackbar.LENGTH_INDEFINITE);
                                    // MarketClickListener gets this callback so it can reach the
                                    // activity and context when the action is tapped.
                                    snackbar.setAction("Update", new MarketClickListener(this));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        // The cast requires the snackbar view's layout params to
                                        // be FrameLayout.LayoutParams; setMargins takes pixels, so
                                        // the bottom margin is 100 raw pixels on API 28 and later.
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
                                        int marginBottom = 100;
                                        int marginLeft = 0;
                                        int marginRight = 0;
                                        int marginTop = 0;
                                        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                                        snackbar.getView().setLayoutParams(params);
                                    }
                                    snackbar.show();
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // If the app's own package cannot be found, the trace is printed
                                // and no snackbar of any kind is shown.
                                e.printStackTrace();
                            }
                        } else {
                            MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.respError));
                        }
                    } else {
                        Log.e("unsuccessfull", activity.userEmail);
                        // The server's message is logged but not shown; the user sees the generic
                        // respError text.
                        MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.respError));
                    }
                } else {
                    // A reply that parses as JSON but has no Version key is also treated as a
                    // response error.
                    MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.respError));
                }
            } else {
                MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            e.printStackTrace();
            MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.nwError));
        }
    }

    /**
     * Timeouts show the timeout text, a ConnectException the no-internet text and other
     * IOExceptions the network text. Anything else, including a null throwable, shows the
     * response-error text.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // SocketTimeoutException and ConnectException both extend IOException, so this test admits
        // any IOException plus java.util.concurrent.TimeoutException.
        if (t != null && (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException)) {
            // Timeouts are checked first because SocketTimeoutException is also an IOException and
            // would otherwise fall into the nwError branch.
            if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.timeout));
            } else if (!(t instanceof ConnectException)) {
                MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.nwError));
            } else {
                MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.noInternet));
            }
        } else {
            MainActivity.doShowRetrySnackbar(activity, activity, activity.getResources().getString(R.string.respError));
        }
    }

}
