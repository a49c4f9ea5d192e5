/*
 * Tests ProfileActivity and UpdateProfileActivity for user one after logging in. It covers the
 * displayed fields, the photo upload, the rate and invite intents, and profile editing with its
 * required-field check. openProfile logs in and builds the profile screen. openEdit clicks the
 * edit button, opens UpdateProfileActivity from the intent that click fires, and checks that the
 * form was filled. restoreServer resets the office address and photo name on the shared server
 * because two of the tests change them.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import advocate.database.DatabaseRepository;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.ProfileActivity;
import ge.project.barassociation.activity.UpdateProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @After
    public void restoreServer() {
        // The server outlives each test, so values changed here would otherwise leak into later
        // tests.
        server().users.get("1").put("offAdd", "3 Court St");
        server().users.get("1").put("profilePic", "nino.png");
    }

    static ProfileActivity openProfile() {
        logIn("5550000001", "secret1");
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredUser() {
        ProfileActivity activity = openProfile();
        assertEquals("Nino Giorgi Beridze", text(activity, R.id.tvPName));
        assertEquals("nino@example.org", text(activity, R.id.tvPEmail));
        assertEquals("A / 7 / 99", text(activity, R.id.tvPRegNo));
        assertEquals("FR-101 / 2026", text(activity, R.id.tvPFeeNo));
        assertEquals("G / 1201/2004", text(activity, R.id.tvPSanNo));
        assertEquals("1. TB-101-AA | S-17", text(activity, R.id.tvPVehNo));
    }

    @Test
    public void newPhotoIsUploadedAndItsNameStored() throws Exception {
        ProfileActivity activity = openProfile();
        // Reuses SignupTest's helper to pick a photo for the ivDp view.
        SignupTest.pickPhoto(activity, R.id.ivDp);
        DatabaseRepository repository = new DatabaseRepository(activity);
        // The upload finishes off the main thread, so the test polls until the stored file name
        // ends in _portrait.png.
        await(() -> repository.getActiveUser().profilePic.endsWith("_portrait.png"));
        // The device and the server must agree on the stored file name.
        assertEquals(server().users.get("1").get("profilePic"), repository.getActiveUser().profilePic);
    }

    @Test
    public void rateAndInviteFireTheirIntents() {
        ProfileActivity activity = openProfile();
        activity.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ge.project.barassociation", rate.getDataString());
        // Rating opens the store page without finishing the profile screen.
        assertTrue(!activity.isFinishing());

        activity.findViewById(R.id.btnInvite).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Invite wraps the share intent in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ge.project.barassociation", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    static UpdateProfileActivity openEdit() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btnUpProf).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        UpdateProfileActivity activity = Robolectric.buildActivity(UpdateProfileActivity.class, edit).setup().get();
        // The edit form must be filled from the stored user, so each edit test starts from loaded
        // data.
        assertEquals("Nino", ((EditText) activity.findViewById(R.id.edtUFName)).getText().toString());
        return activity;
    }

    @Test
    public void editIsSavedAndStored() {
        UpdateProfileActivity activity = openEdit();
        ((EditText) activity.findViewById(R.id.edtUOAdd)).setText("44 New St");
        activity.findViewById(R.id.btnUpdate).performClick();
        // A successful update is expected to open MainActivity once the server has answered.
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("44 New St", new DatabaseRepository(activity).getActiveUser().officeAddress);
        // The server's offAdd field and the local officeAddress must both hold the new value.
        assertEquals("44 New St", server().users.get("1").get("offAdd"));
    }

    @Test
    public void editWithAnEmptyRequiredFieldIsRefused() {
        UpdateProfileActivity activity = openEdit();
        EditText lastName = activity.findViewById(R.id.edtULName);
        lastName.setText("");
        activity.findViewById(R.id.btnUpdate).performClick();
        // One looper pass, so any work posted by the click has run before the checks.
        await(() -> true);
        assertNotNull(lastName.getError());
        // call stays null because validation refused the empty last name before a request was
        // built.
        assertNull(activity.call);
    }
}
