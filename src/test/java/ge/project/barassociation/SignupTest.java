/*
 * Drives SignupActivity under Robolectric. fillForm builds the activity, waits for its push token
 * and types every field. pickPhoto answers a tap on a photo view with a freshly written PNG. One
 * test submits the form and checks four things: the move to LoginActivity, the toast, the stored
 * record with the token kept as fcmId, and a login into MainActivity. The other checks that a
 * mismatched confirmation stops at a snackbar before any request is made.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.nextStarted;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.SignupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @After
    public void forgetNewUsers() {
        // The prefix covers both numbers used here, 5550000042 and 5550000043, so each run can
        // register them again; removing through values() deletes the entries from the map itself.
        server().users.values().removeIf(user -> user.get("mobileNo").startsWith("555000004"));
    }

    /**
     * A filled form: every required field, with the given number and confirmation.
     */
    static SignupActivity fillForm(String mobile, String confirm) {
        server();
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The token has to be present before submitting, because the first test expects the stored
        // fcmId to equal it.
        await(() -> activity.token != null);
        // Paired with values by index, so both arrays must keep the same length and order; for
        // example ids[5], edtSLNumber, gets 3221234567.
        int[] ids = {R.id.edtSFName, R.id.edtSMName, R.id.edtSLName, R.id.edtSSNumOne, R.id.edtSSNumTwo, R.id.edtSLNumber,
                R.id.edtSRNumOne, R.id.edtSRNumTwo, R.id.edtSRNumThree, R.id.edtSRAdd, R.id.edtSOAdd, R.id.edtSRFeeNumOne, R.id.edtSRFeeNumTwo};
        String[] values = {"Eka", "Nika", "Lomidze", "4100", "2019", "3221234567", "F", "4", "20", "9 Abashidze St", "2 Court St", "FR-200", "2026"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        ((EditText) activity.findViewById(R.id.edtSMNumber)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edtSEmail)).setText("eka" + mobile + "@example.org");
        ((EditText) activity.findViewById(R.id.edtSDob)).setText("5/1/1990");
        ((EditText) activity.findViewById(R.id.edtSVNumO)).setText("TB-500-EK");
        ((EditText) activity.findViewById(R.id.edtSPwd)).setText("newpass");
        ((EditText) activity.findViewById(R.id.edtSCnfPwd)).setText(confirm);
        return activity;
    }

    /**
     * Taps the photo and answers the image pick with a picture file, as the gallery would.
     */
    static void pickPhoto(Activity activity, int photoView) throws Exception {
        // Granted before the tap, since the pick is expected as the very next activity the click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(photoView).performClick();
        Intent pick = nextStarted(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(activity.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the original pick intent, so the activity's result callback sees its own
        // request, with the picture's file Uri as the data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void signUpWithPhotoThenLogIn() throws Exception {
        SignupActivity activity = fillForm("5550000042", "newpass");
        pickPhoto(activity, R.id.ivDp);
        activity.findViewById(R.id.btnSignUp).performClick();
        // The app moves on to LoginActivity, and its toast carries the same text the server
        // returns for a successful sign-up.
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Registered successfully, please log in", ShadowToast.getTextOfLatestToast());

        // findFirst().get() throws when no record has the number, which fails the test if sign-up
        // stored nothing.
        Map<String, String> user = server().users.values().stream().filter(u -> "5550000042".equals(u.get("mobileNo"))).findFirst().get();
        assertEquals("Lomidze", user.get("lName"));
        assertEquals("TB-500-EK", user.get("vehNoOne"));
        assertEquals(activity.token, user.get("fcmId"));
        // Shows the password was stored as typed: the same number and password log in and reach
        // MainActivity.
        assertEquals(MainActivity.class.getName(), logIn("5550000042", "newpass").getComponent().getClassName());
    }

    @Test
    public void mismatchedConfirmationIsRefusedBeforeAnyCall() throws Exception {
        SignupActivity activity = fillForm("5550000043", "other");
        // The photo is picked so that a missing picture is not what stops the form.
        pickPhoto(activity, R.id.ivDp);
        activity.findViewById(R.id.btnSignUp).performClick();
        await(() -> MainTest.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.confirmPass), MainTest.snackbarText(activity).getText().toString());
        // apiCall2 still being null shows the form was refused before any sign-up request was
        // made.
        assertNull(activity.apiCall2);
    }
}
