/*
 * Builds a view intent for the market details page of the app's own package and pins it to the
 * store app. When no activity can take that pinned intent, it opens the web details page for the
 * same package instead.
 */
package advocate.app.core.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ge.project.barassociation.activity.ProfileActivity;

/**
 * Opens this app's store page in the Play Store app, or on the web when that app is missing.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public RateAppClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Pinning the package keeps other apps that handle market links from answering. If the
        // store app is absent, startActivity throws ActivityNotFoundException.
        goToMarket.setPackage("com.android.vending");
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback is not pinned to any package, so any app that views https links can
            // open it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
