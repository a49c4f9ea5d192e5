package app.ui.handlers;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import ge.project.barassociation.activity.FindCourtActivity;

public class FindCourtLocationCallback implements ResultCallback {

    public final FindCourtActivity activity;

    public FindCourtLocationCallback(FindCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;
        final Status status = locationSettingsResult.getStatus();
        // The settings states are read before the status code.
        locationSettingsResult.getLocationSettingsStates();
        // Only success and resolution required are handled. Any other code does nothing.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                activity.fetchLastLocation();
                break;
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                // If sending fails, the error is swallowed. No dialog appears and fetchLastLocation is not
                // called.
                try {
                    // Show the dialog for the user to resolve the settings
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }
}
