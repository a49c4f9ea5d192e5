package app.ui.handlers;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import ge.project.barassociation.activity.FindCourtActivity;

public class FindCourtResolutionCallback implements c.e.a.a.c.a.i_2 {

    public final FindCourtActivity activity;

    public FindCourtResolutionCallback(FindCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.a.c.a.h_2 r) {
        // Unlike FindCourtLocationCallback, the result itself is cast to Status. Codes 0 and 6 are
        // handled and others are ignored.
        Status status = (Status) r;
        switch (status.f) {
            case 0: // success
                activity.n();
                break;
            case 6: // resolution required
                try {
                    // Show the dialog for the user to resolve the settings
                    status.a(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }
}
