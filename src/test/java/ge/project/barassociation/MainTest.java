/*
 * Tests MainActivity's version check against the server's latestVersion, and its double-back exit.
 * snackbarText and find search the window's view tree for a shown view with a given id, and other
 * test classes reuse them to read snackbars. The update test blocks the process exit that the
 * snackbar action triggers with a SecurityManager, so it can then inspect the store intent.
 * Because the server is shared across tests, restoreVersion puts back the latestVersion that one
 * test overwrites.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.project.barassociation.activity.MainActivity;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }
    /**
     * Holds the server's latestVersion from before a test changed it. It stays null when a test
     * never touches the version.
     */
    private String version;

    @After
    public void restoreVersion() {
        if (version != null) {
            server().latestVersion = version;
        }
    }

    /**
     * The snackbar's text view in the activity's window, or null when none shows.
     */
    static TextView snackbarText(android.app.Activity activity) {
        return (TextView) find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    /**
     * Depth-first search that returns the first shown view with the id. A hidden view with that id
     * is passed over, and the search goes on into later children.
     */
    static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newerServerVersionOffersTheStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.version), snackbarText(activity).getText().toString());

        SecurityManager previous = System.getSecurityManager();
        // Refusing any exitVM permission turns the process exit into a SecurityException the test
        // can catch. Every other permission check is allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException("exit");
                }
            }
        });
        try {
            find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action).performClick();
            fail("the Update action ends the app");
        } catch (SecurityException expected) {
            // MarketClickListener ends the process once the store page is open.
        } finally {
            // Restored in finally so later tests run without the exit-blocking manager.
            System.setSecurityManager(previous);
        }
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=ge.project.barassociation", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void sameOrUncomparableVersionShowsNothing() {
        version = server().latestVersion;
        // Each version string is tried on a new activity, and neither may produce a snackbar.
        for (String latest : new String[]{"1.0", "1.0-rc1"}) {
            server().latestVersion = latest;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            long end = System.currentTimeMillis() + 3000;
            // There is nothing positive to wait for, so the test idles the looper for three
            // seconds to give any reply time to arrive before checking that no snackbar appeared.
            await(() -> System.currentTimeMillis() > end);
            assertNull(latest, snackbarText(activity));
        }
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Moving the main looper's clock forward two seconds makes the first press too old, so the
        // next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse("after two seconds the first press only warns again", activity.isFinishing());

        // This press comes within two seconds of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
