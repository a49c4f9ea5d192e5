package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.SignupActivity;

/**
 * The Class LoginSignupClickListener.
 */
public class LoginSignupClickListener implements View.OnClickListener {

    /**
     * The activity.
     */
    public final LoginActivity activity;

    /**
     * Instantiates a new login signup click listener.
     *
     * @param activity the activity
     */
    public LoginSignupClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens signup on top of login without finishing it, so Back returns to the login screen.
        Intent intent = new Intent(activity, SignupActivity.class);
        activity.startActivity(intent);
    }
}
