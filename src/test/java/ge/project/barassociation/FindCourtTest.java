/*
 * Checks how FindCourtActivity reacts to the location permission and to GPS fixes under
 * Robolectric. grantedWithGpsOn and here prepare the shadow permission, the GPS provider and a
 * location, and each test builds the activity and then uses await to idle the main looper until
 * the web view has loaded a URL or the expected dialog is up. The tests cover three cases: a last
 * known fix used at once, a fix that arrives later through a registered update listener, and a
 * denied permission that shows the rationale and creates no API client.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ge.project.barassociation.activity.FindCourtActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindCourtTest {

    /**
     * Resets the app's static fields so a database helper or current activity from an earlier test
     * doesn't carry over.
     */
    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    /**
     * Grants fine location and turns the GPS provider on in the shadow LocationManager, then
     * returns that manager so a test can feed fixes or inspect its listeners.
     */
    static LocationManager grantedWithGpsOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /**
     * Builds a GPS location with fixed coordinates and the current time. Each call returns a new
     * object, so an equality check must compare against the instance that was actually handed to
     * the manager.
     */
    static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.7151);
        here.setLongitude(44.8271);
        here.setTime(System.currentTimeMillis());
        return here;
    }

    @Test
    public void grantedWithALocationLoadsTheMap() {
        Location here = here();
        // The last known location is set before the activity starts, so it is already available
        // when the activity asks for it.
        shadowOf(grantedWithGpsOn()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FindCourtActivity activity = Robolectric.buildActivity(FindCourtActivity.class).setup().get();
        // The URL is loaded outside the test's direct call chain, so await keeps idling the main
        // looper until the shadow web view records a URL.
        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertEquals("https://www.google.com/maps", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(here, activity.location);
    }

    @Test
    public void withNoFixYetTheMapLoadsWhenOneIsReported() {
        LocationManager locations = grantedWithGpsOn();
        FindCourtActivity activity = Robolectric.buildActivity(FindCourtActivity.class).setup().get();
        // There is no last known fix, so the test waits until exactly one update listener is
        // registered, while the progress layout is still showing.
        await(() -> shadowOf(locations).getLocationUpdateListeners().size() == 1);
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());

        shadowOf(locations).simulateLocation(here());
        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertEquals("https://www.google.com/maps", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // After the first fix the listener is expected to be gone, so later fixes trigger no
        // further loads.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void deniedShowsTheRationaleAndBuildsNoClient() {
        FindCourtActivity activity = Robolectric.buildActivity(FindCourtActivity.class).setup().get();
        // The activity asks for the permission on creation with request code 3, and the test then
        // answers that same request as denied.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Marks the permission as one whose rationale should be shown, which is the case this test
        // covers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A condition that is already true just idles the main looper once, so posted dialog work
        // runs before the dialog is read.
        await(() -> true);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permGpsMsg), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // No client is expected, because location was never granted.
        assertNull(activity.apiClient);
    }
}
