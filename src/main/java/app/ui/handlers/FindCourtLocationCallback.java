package app.ui.handlers;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import ge.project.barassociation.activity.FindCourtActivity;

public class FindCourtLocationCallback implements c.e.a.a.c.a.i_2 {

    public final FindCourtActivity activity;

    public FindCourtLocationCallback(FindCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.a.c.a.h_2 result) {
        c.e.a.a.f.e_2 locationSettingsResult = (c.e.a.a.f.e_2) result;
        final Status status = locationSettingsResult.a();
        // b() is called before the status code is read.
        locationSettingsResult.b();
        // Only codes 0 and 6 are handled. Any other code does nothing.
        switch (status.f) {
            case 0: // success
                activity.n();
                break;
            case 6: // resolution required
                // If sending fails, the error is swallowed. No dialog appears and n() is not
                // called.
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
