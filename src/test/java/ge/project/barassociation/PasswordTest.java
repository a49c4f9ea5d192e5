/*
 * Walks both password flows against the shared server. The forgot-password flow uses an emailed
 * OTP through ForgotPwdActivity and NewPwdActivity; the change-password flow starts from
 * ProfileActivity. askForOtp submits an email and waits for the OTP dialog, and the test reads the
 * real code from the server's otps map. submitNewPassword fills NewPwdActivity from the given
 * intent and returns the activity it starts next, which is LoginActivity on success. Each flow
 * then logs in with the new password, and restorePasswords resets users 1 and 3 afterwards.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.nextStarted;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import ge.project.barassociation.activity.ForgotPwdActivity;
import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.NewPwdActivity;
import ge.project.barassociation.activity.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @After
    public void restorePasswords() {
        // Puts the original passwords back so later tests that log in as these users still
        // succeed.
        server().users.get("1").put("password", "secret1");
        server().users.get("3").put("password", "secret3");
    }

    static ForgotPwdActivity askForOtp(String email) {
        // Makes sure the server is running before the activity sends its request.
        server();
        ForgotPwdActivity activity = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
        activity.findViewById(R.id.btnVerify).performClick();
        // The dialog appears after the server replies, so the test waits until it exists and is
        // showing.
        await(() -> activity.otpDialog != null && activity.otpDialog.isShowing());
        return activity;
    }

    static Intent submitNewPassword(Intent open, String old, String password) {
        NewPwdActivity activity = Robolectric.buildActivity(NewPwdActivity.class, open).setup().get();
        // old is null in the forgot-password flow, where the old password field is left empty.
        if (old != null) {
            ((EditText) activity.findViewById(R.id.edtOldPwd)).setText(old);
        }
        ((EditText) activity.findViewById(R.id.edtNewPwd)).setText(password);
        ((EditText) activity.findViewById(R.id.edtCnfPwd)).setText(password);
        activity.findViewById(R.id.btnSubmit).performClick();
        return nextStarted(activity);
    }

    @Test
    public void forgotPasswordWithOtpThenLogInWithTheNewOne() {
        ForgotPwdActivity activity = askForOtp("nino@example.org");
        // The timer text must end with the mobile number of the account behind this email.
        assertEquals(activity.getString(R.string.ocontent2) + " 5550000001", activity.timerText.getText().toString());
        ((EditText) activity.dialogView.findViewById(R.id.edtOtp)).setText(server().otps.get("1"));
        activity.dialogView.findViewById(R.id.btnOVerify).performClick();
        // Read without await, so the next activity is expected to be started as soon as the click
        // returns.
        Intent newPassword = shadowOf(activity).getNextStartedActivity();
        assertEquals("forgotPwd", newPassword.getStringExtra("type"));
        assertEquals("nino@example.org", newPassword.getStringExtra("email"));

        assertEquals(LoginActivity.class.getName(), submitNewPassword(newPassword, null, "fresh1").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), logIn("5550000001", "fresh1").getComponent().getClassName());
    }

    @Test
    public void wrongOtpIsRefused() {
        ForgotPwdActivity activity = askForOtp("nino@example.org");
        // Picks a code sure to differ from the real one: "1234", or "4321" when "1234" happens to
        // be the real code.
        String wrong = "1234".equals(server().otps.get("1")) ? "4321" : "1234";
        ((EditText) activity.dialogView.findViewById(R.id.edtOtp)).setText(wrong);
        activity.dialogView.findViewById(R.id.btnOVerify).performClick();
        // The snackbar sits in the dialog's window rather than the activity's, so the search
        // starts from the dialog's decor view.
        await(() -> MainTest.find(activity.otpDialog.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.notValidOtp), ((android.widget.TextView) MainTest.find(activity.otpDialog.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text)).getText().toString());
        // No activity may be started after a wrong code.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        logIn("5550000003", "secret3");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.btnChngPwd).performClick();
        Intent change = shadowOf(profile).getNextStartedActivity();
        assertEquals("changePwd", change.getStringExtra("type"));

        assertEquals(LoginActivity.class.getName(), submitNewPassword(change, "secret3", "fresh3").getComponent().getClassName());
        // The server must now hold the new password for user 3.
        assertEquals("fresh3", server().users.get("3").get("password"));
        assertEquals(MainActivity.class.getName(), logIn("5550000003", "fresh3").getComponent().getClassName());
    }
}
