/*
 * Opens the system share chooser with a plain-text message: the subject is a fixed invitation, and
 * the text is the Google Play store link built from this app's package name.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.ProfileActivity;

public class ProfileShareClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileShareClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");

        String packageName = new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey!! Download the App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, packageName);
        activity.startActivity(Intent.createChooser(sendIntent, "Share With"));
    }
}
