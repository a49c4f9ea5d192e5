/*
 * Opens NewPwdActivity from the profile screen for a password change, tagging the Intent with the
 * string extra "type" set to "changePwd". The profile screen is not finished, so it stays beneath
 * the new screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.NewPwdActivity;
import ge.project.barassociation.activity.ProfileActivity;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ChangePasswordClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, NewPwdActivity.class);
        intent.putExtra("type", "changePwd");
        activity.startActivity(intent);
    }
}
