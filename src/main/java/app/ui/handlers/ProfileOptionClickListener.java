/*
 * Asks ProfileActivity to reload the profile; the listener keeps no state beyond the activity and
 * does nothing else.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.ProfileActivity;

public class ProfileOptionClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileOptionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProfileActivity.reloadProfile(activity);
    }
}
