package ge.project.barassociation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import advocate.database.DatabaseHelper;
import app.ui.AppUtils;

import ge.project.barassociation.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Shared waiting helpers: the app's threads and network callbacks finish off the main thread, so
 * a test runs the main looper until what it waits for has happened.
 */
public final class AppTestSupport {

    static {
        // Retrofit delivers callbacks on the main thread only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AppTestSupport() {
    }

    /**
     * Drops what the app keeps in static fields from an earlier test, so each test starts on a
     * fresh device.
     */
    public static void freshDevice() {
        DatabaseHelper.instance = null;
        AppUtils.currentActivity = null;
    }

    /**
     * The stand-in server, started once for the test run.
     */
    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through LoginActivity as a member would and returns the intent it opens.
     */
    public static Intent logIn(String mobile, String password) {
        server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> activity.deviceId != null);
        ((EditText) activity.findViewById(R.id.edtLNumber)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edtLPwd)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return nextStarted(activity);
    }

    /**
     * Waits until the activity starts another one and returns that intent.
     */
    public static Intent nextStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
