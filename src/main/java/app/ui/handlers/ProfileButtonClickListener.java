package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.ProfileActivity;

import app.ui.AppUtils;

public class ProfileButtonClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click only hides the keyboard. Nothing is saved or sent.
        AppUtils.hideKeyboard(activity);
    }
}
