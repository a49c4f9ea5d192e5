/*
 * Checks the two ways a logged-in member gets logged out. One is confirming the logout dialog on
 * ProfileActivity; the other is accepting the dialog that NewsActivity shows when the server
 * refuses the stored token. Both tests first log in through logIn and end with assertLoggedOut,
 * which expects no active user, no IsLogin key, and LoginActivity as the next activity started.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import advocate.database.DatabaseRepository;

import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.NewsActivity;
import ge.project.barassociation.activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    /**
     * Uses contains rather than reading the flag, so the IsLogin preference must be removed, not
     * just set to false.
     */
    static void assertLoggedOut(Activity activity) {
        // Runs pending main-looper work before the database and preferences are read.
        await(() -> true);
        assertNull(new DatabaseRepository(activity).getActiveUser());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("IsLogin"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void logoutFromProfileClearsTheUser() {
        logIn("5550000002", "secret2");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.btnLogout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(activity);
    }

    @Test
    public void refusedTokenOnNewsAsksToLogInAgain() {
        logIn("5550000002", "secret2");
        // Changing the server's token for user "2" after login makes the token stored on the
        // device stale, so the news request is refused.
        server().users.get("2").put("token", "revoked");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Waits for an AlertDialog that is actually showing, not just the latest dialog created.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(activity);
    }
}
