package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketClickListener implements View.OnClickListener {

    public final VersionCheckCallback parent;

    public MarketClickListener(VersionCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(new StringBuilder()
                .append("market://details?id=")
                .append(parent.context.getPackageName())
                .toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // With the package set, a missing Play Store app makes startActivity throw
            // ActivityNotFoundException, which the catch answers with the https store address.
            goToMarket.setPackage("com.android.vending");
            parent.activity.startActivity(goToMarket);
            parent.activity.finish();
            System.exit(0);
        } catch (ActivityNotFoundException e) {
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder()
                            .append("https://play.google.com/store/apps/details?id=")
                            .append(parent.context.getPackageName())
                            .toString())));
            parent.activity.finish();
            System.exit(0);
        }
        Intent allView = new Intent(Intent.ACTION_VIEW,
                Uri.parse(new StringBuilder()
                        .append("market://details?id=")
                        .append(parent.context.getPackageName())
                        .toString()));
        if (allView.resolveActivity(parent.activity.getPackageManager()) != null) {
            parent.activity.startActivityForResult(allView, 0);
        } else {
            parent.activity.startActivity(allView);
        }
    }

}
