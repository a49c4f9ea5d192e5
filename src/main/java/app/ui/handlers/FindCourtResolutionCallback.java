package app.ui.handlers;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import ge.project.barassociation.activity.FindCourtActivity;

public class FindCourtResolutionCallback implements ResultCallback {

    public final FindCourtActivity activity;

    public FindCourtResolutionCallback(FindCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result r) {
        // Unlike FindCourtLocationCallback, the result itself is cast to Status. Success and resolution
        // required are handled and others are ignored.
        Status status = (Status) r;
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                activity.fetchLastLocation();
                break;
            case CommonStatusCodes.RESOLUTION_REQUIRED:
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
