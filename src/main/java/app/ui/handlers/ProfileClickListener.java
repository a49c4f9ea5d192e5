/*
 * Opens the profile screen: each click starts ProfileActivity through an explicit intent from the
 * held main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.ProfileActivity;

public class ProfileClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ProfileActivity.class);
        activity.startActivity(i);
    }

}
