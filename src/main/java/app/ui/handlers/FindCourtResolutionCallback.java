package app.ui.handlers;

import android.content.IntentSender;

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
        // Unlike FindCourtLocationCallback, the result itself is cast to Status. Codes 0 and 6 are
        // handled and others are ignored.
        Status status = (Status) r;
        switch (status.getStatusCode()) {
            case 0: // success
                activity.fetchLastLocation();
                break;
            case 6: // resolution required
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
