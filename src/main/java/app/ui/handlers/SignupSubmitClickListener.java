package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.SignupActivity;

public class SignupSubmitClickListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupSubmitClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards every click to SignupActivity.pickImage. The clicked view is not used.
        activity.pickImage();
    }
}
