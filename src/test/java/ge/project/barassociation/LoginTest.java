/*
 * Drives LoginActivity through its fields and button against the server returned by server(). A
 * successful login is checked end to end: the stored active user, the IsLogin preference, and the
 * logged-in layout of MainActivity built from the returned intent. The other two tests check that
 * the server's error text reaches a snackbar and that a blank mobile number is refused on the
 * device before any call is made.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.nextStarted;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import advocate.database.DatabaseRepository;
import app.model.Advocate;

import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @Test
    public void loginStoresTheUserAndOpensMainLoggedIn() {
        // logIn waits for the device id, fills and submits the form, and returns the intent of the
        // next activity started.
        Intent main = logIn("5550000002", "secret2");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Advocate user = new DatabaseRepository(RuntimeEnvironment.getApplication()).getActiveUser();
        assertEquals("2", user.userId);
        assertEquals("Abashidze", user.lastName);
        // The stored token must match what the server holds for user "2", read through the same
        // server() instance.
        assertEquals(server().users.get("2").get("token"), user.token);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("IsLogin", false));

        // Building MainActivity from the login's own intent keeps any extras that intent carries.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registeredLL).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notificationCv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loginLL).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // As in logIn, the form is only filled once the device id has been set.
        await(() -> activity.deviceId != null);
        ((EditText) activity.findViewById(R.id.edtLNumber)).setText("5550000002");
        ((EditText) activity.findViewById(R.id.edtLPwd)).setText("wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // The server's reply arrives off the main thread, so the test polls until a shown snackbar
        // text view exists.
        await(() -> MainTest.snackbarText(activity) != null);
        assertEquals("Invalid mobile number or password", MainTest.snackbarText(activity).getText().toString());
        // A failed login must leave no active user in the database.
        assertNull(new DatabaseRepository(activity).getActiveUser());
    }

    @Test
    public void emptyNumberIsRefusedBeforeAnyCall() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> activity.deviceId != null);
        ((EditText) activity.findViewById(R.id.edtLPwd)).setText("secret2");
        activity.findViewById(R.id.btnLogin).performClick();
        // Idles the looper once so any work posted by the click has run before the checks.
        await(() -> true);
        assertNotNull(((EditText) activity.findViewById(R.id.edtLNumber)).getError());
        // A null apiCall shows that validation stopped the login before a request was created.
        assertNull(activity.apiCall);
    }
}
