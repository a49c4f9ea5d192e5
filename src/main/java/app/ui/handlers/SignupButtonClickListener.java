package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.SignupActivity;

/**
 * Forwards every click to SignupActivity.validate. The clicked view is not used.
 */
public class SignupButtonClickListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupButtonClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validate();
    }
}
