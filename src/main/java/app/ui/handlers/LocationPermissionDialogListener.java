/*
 * Dialog button handler that asks the system for fine location permission for the activity with
 * request code 3, whichever button was pressed. The activity's permission result callback receives
 * that code.
 */
package app.ui.handlers;

import android.Manifest;
import android.content.DialogInterface;

import ge.project.barassociation.activity.FindCourtActivity;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {

    public final FindCourtActivity activity;

    public LocationPermissionDialogListener(FindCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                3);
    }
}
