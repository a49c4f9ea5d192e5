/*
 * Shows the home screen, a grid of cards whose visible set depends on whether the user is logged
 * in. The saved login flag and the locally stored active user together decide which card group
 * shows. When the network is up it enqueues an asynchronous version check through Retrofit,
 * handled by VersionCheckCallback. Otherwise it shows a retry snackbar whose action goes to
 * MainActionListener. Each card gets a handler object built with this activity, and these handlers
 * reach its public fields through the static accessors. Back presses follow a two-step exit with a
 * toast and a delayed MainStartRunnable.
 */
package ge.project.barassociation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import common.net.ApiClient;

import com.google.android.material.snackbar.Snackbar;

import ge.project.barassociation.R;
import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;
import app.ui.handlers.AboutClickListener;
import app.ui.handlers.AdvocateClickListener;
import app.ui.handlers.FindCourtClickListener;
import app.ui.handlers.LoginClickListener;
import app.ui.handlers.MainActionListener;
import app.ui.handlers.MainStartRunnable;
import app.ui.handlers.NewsClickListener;
import app.ui.handlers.NotificationClickListener;
import app.ui.handlers.ProfileClickListener;
import app.ui.handlers.SignupClickListener;
import app.ui.handlers.VersionCheckCallback;
import app.model.Advocate;
import app.ui.AppUtils;

import retrofit2.Call;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This is the main activity for the app. It
 * contains some cards to navigate through
 * the app.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * isLoggedIn mirrors the saved "IsLogin" flag. While exitPending is true, the next back press
     * only shows the exit toast instead of leaving.
     */
    public boolean isLoggedIn = false, exitPending = true;
    public CardView advocateCard, loginCV, courtCV, regCV, aboutUsCV, newsCV, profileCV, notificationCV;
    public PackageInfo packageInfo;
    public PackageManager packageManager;
    public JSONObject profileJson = null, settingsJson = null;
    /**
     * In this file these user fields and the JSON objects below are assigned only through the
     * static setters, so they stay null until a handler fills them.
     */
    public String userId = null, userEmail = null, userType = null, pendingMessage;
    public Boolean hasSession = false;
    public String[] menuItems = null, menuLabels = null;
    public int retryCount = 0, selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The contains check and getBoolean's default both give false when "IsLogin" was never
        // saved, so a fresh install starts logged out.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.contains("IsLogin")) {
            isLoggedIn = prefs.getBoolean("IsLogin", false);
        } else {
            isLoggedIn = false;
        }

        // The ids must match activity_main, including the spelling advocatetCV and notificationCv
        // as they stand there.
        advocateCard = (CardView)findViewById(R.id.advocatetCV);
        loginCV = (CardView)findViewById(R.id.loginCV);
        courtCV = (CardView)findViewById(R.id.courtCV);
        regCV = (CardView)findViewById(R.id.regCV);
        aboutUsCV = (CardView)findViewById(R.id.aboutUsCV);
        profileCV = (CardView)findViewById(R.id.profileCV);
        newsCV = (CardView)findViewById(R.id.newsCV);
        notificationCV = (CardView)findViewById(R.id.notificationCv);

        LinearLayout regLL = (LinearLayout)findViewById(R.id.registeredLL);
        LinearLayout loginLL = (LinearLayout)findViewById(R.id.loginLL);

        DatabaseRepository repository = new DatabaseRepository(this);
        Advocate user = repository.getActiveUser();

        // Both conditions are needed: a saved flag of true with no active user in the database
        // still shows the login layout. INVISIBLE keeps the notification card's space, while the
        // GONE layouts collapse.
        if ((isLoggedIn) && (user != null)) {
            notificationCV.setVisibility(LinearLayout.VISIBLE);
            regLL.setVisibility(LinearLayout.VISIBLE);
            loginLL.setVisibility(LinearLayout.GONE);
        } else {
            notificationCV.setVisibility(LinearLayout.INVISIBLE);
            regLL.setVisibility(LinearLayout.GONE);
            loginLL.setVisibility(LinearLayout.VISIBLE);
        }

        // When offline, no version check is sent at all; it waits for the snackbar's retry action.
        if (AppUtils.isNetworkAvailable(this)) {
            requestUserData(this);
        } else {
            showRetrySnackbar(this, getResources().getString(R.string.noint));
        }

        // Every listener receives the activity itself, which is how they reach its public fields
        // and call back into it.
        advocateCard.setOnClickListener(new AdvocateClickListener(this));
        loginCV.setOnClickListener(new LoginClickListener(this));
        regCV.setOnClickListener(new SignupClickListener(this));
        courtCV.setOnClickListener(new FindCourtClickListener(this));
        profileCV.setOnClickListener(new ProfileClickListener(this));
        newsCV.setOnClickListener(new NewsClickListener(this));
        notificationCV.setOnClickListener(new NotificationClickListener(this));
        aboutUsCV.setOnClickListener(new AboutClickListener(this));
    }

    // Static accessors for the activity's state.

    public static int setSelectedIndex(MainActivity activity, int index) {
        // Each static setter stores the value and returns it, so a caller can assign and use it in
        // one expression.
        activity.selectedIndex = index;
        return index;
    }

    public static PackageInfo setPackageInfo(MainActivity activity, PackageInfo info) {
        activity.packageInfo = info;
        return info;
    }

    public static PackageManager setStoredPackageManager(MainActivity activity, PackageManager manager) {
        activity.packageManager = manager;
        return manager;
    }

    public static Boolean setHasSession(MainActivity activity, Boolean value) {
        activity.hasSession = value;
        return value;
    }

    public static String getPendingMessage(MainActivity activity) {
        return activity.pendingMessage;
    }

    public static String setPendingMessage(MainActivity activity, String message) {
        activity.pendingMessage = message;
        return message;
    }

    public static JSONObject setSettingsJson(MainActivity activity, JSONObject object) {
        activity.settingsJson = object;
        return object;
    }

    /**
     * doRequestUserData and doShowRetrySnackbar let handler classes rerun the version check or
     * show the retry snackbar again without calling the instance methods directly.
     */
    public static void doRequestUserData(MainActivity activity, Context context) {
        activity.requestUserData(context);
    }

    public static void doShowRetrySnackbar(MainActivity activity, Context context, String message) {
        activity.showRetrySnackbar(context, message);
    }

    public static boolean setExitPending(MainActivity activity, boolean value) {
        activity.exitPending = value;
        return value;
    }

    public static String[] setMenuItems(MainActivity activity, String[] items) {
        activity.menuItems = items;
        return items;
    }

    public static int setRetryCount(MainActivity activity, int count) {
        activity.retryCount = count;
        return count;
    }

    public static Boolean getHasSession(MainActivity activity) {
        return activity.hasSession;
    }

    public static String setUserEmail(MainActivity activity, String email) {
        activity.userEmail = email;
        return email;
    }

    public static JSONObject setProfileJson(MainActivity activity, JSONObject object) {
        activity.profileJson = object;
        return object;
    }

    public static String[] setMenuLabels(MainActivity activity, String[] labels) {
        activity.menuLabels = labels;
        return labels;
    }

    public static int getSelectedIndex(MainActivity activity) {
        return activity.selectedIndex;
    }

    public static String setUserId(MainActivity activity, String id) {
        activity.userId = id;
        return id;
    }

    public static PackageManager getStoredPackageManager(MainActivity activity) {
        return activity.packageManager;
    }

    public static String setUserType(MainActivity activity, String type) {
        activity.userType = type;
        return type;
    }

    public static PackageInfo getPackageInfo(MainActivity activity) {
        return activity.packageInfo;
    }

    public static JSONObject getSettingsJson(MainActivity activity) {
        return activity.settingsJson;
    }

    public static JSONObject getProfileJson(MainActivity activity) {
        return activity.profileJson;
    }

    public static int getRetryCount(MainActivity activity) {
        return activity.retryCount;
    }

    public static String getUserEmail(MainActivity activity) {
        return activity.userEmail;
    }

    public static String getUserId(MainActivity activity) {
        return activity.userId;
    }

    public static String getUserType(MainActivity activity) {
        return activity.userType;
    }

    public static String[] getMenuItems(MainActivity activity) {
        return activity.menuItems;
    }

    public static String[] getMenuLabels(MainActivity activity) {
        return activity.menuLabels;
    }

    public final void requestUserData(Context mContext) {
        // Every version check carries the fixed APP-PUBLIC-TOKEN header built here.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");

        // A fresh AdvocateApi proxy is made from the shared ApiClient on each call. enqueue
        // returns at once, and the response or failure reaches VersionCheckCallback together with
        // this activity and the given context.
        AdvocateApi tokenRequest = ApiClient.getClient().create(AdvocateApi.class);
        Call call = tokenRequest.checkVersion(headers);
        call.enqueue(new VersionCheckCallback(this, mContext));
    }

    public final void showRetrySnackbar(final Context context, String message){
        // LENGTH_INDEFINITE keeps the bar up until its action is used or it is dismissed.
        // MainActionListener receives the same message and context it was shown with.
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(context.getResources().getString(R.string.retry), new MainActionListener(this, context, message));
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // First press: toast, then exitPending is cleared. The next press while it is false sends
        // the task to the back and finishes the activity.
        if (exitPending){
            Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
            exitPending = false;
        } else {
            moveTaskToBack(true);
            finish();
        }

        // A new Handler on the UI thread's looper posts MainStartRunnable 2000 ms after every
        // press, including the press that finishes the activity.
        Handler handler = new Handler();
        handler.postDelayed(new MainStartRunnable(this), 2000);
    }
}
