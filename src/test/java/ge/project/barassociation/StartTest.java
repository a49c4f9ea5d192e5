/*
 * Follows a first launch on a fresh device. SplashActivity asks for the storage permissions with
 * request code 3, and once they are granted it starts AboutSplashActivity, which in turn starts
 * MainActivity. Each activity is built from the intent its predecessor started. With nobody logged
 * in, MainActivity shows the login layout and hides the registered one.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import ge.project.barassociation.activity.AboutSplashActivity;
import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.SplashActivity;

import app.ui.Permissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @Test
    public void launcherAsksForStorageThenReachesMainLoggedOut() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(Permissions.storagePermissions, request.requestedPermissions);
        // Takes off anything the splash started before the answer, so nextStarted below reads what
        // the grant leads to.
        shadowOf(splash).getNextStartedActivity();
        // Granted in the application too, so any permission check the callback makes agrees with
        // the results passed to it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent about = nextStarted(splash);
        assertEquals(AboutSplashActivity.class.getName(), about.getComponent().getClassName());

        // Built with the intent the splash started, so its extras carry over.
        AboutSplashActivity aboutSplash = Robolectric.buildActivity(AboutSplashActivity.class, about).setup().get();
        Intent main = nextStarted(aboutSplash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginLL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.registeredLL).getVisibility());
    }
}
