/*
 * Opens UpdateProfileActivity from the profile screen with a plain explicit Intent that carries no
 * extras, so this click passes no data to the update screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.ProfileActivity;
import ge.project.barassociation.activity.UpdateProfileActivity;

public class ProfileEditClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileEditClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UpdateProfileActivity.class);
        activity.startActivity(intent);
    }
}
