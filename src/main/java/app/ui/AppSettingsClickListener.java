/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app's own package. The Context must be an Activity, because it is cast so the screen
 * can be started for result with request code 3.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public AppSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The data URI "package:<name>" picks which app's details page opens; without it the
        // settings action has no target.
        intent.setData(Uri.parse(new StringBuilder("package:")
                .append(context.getPackageName())
                .toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ((Activity) context).startActivityForResult(intent, 3);
    }
}
