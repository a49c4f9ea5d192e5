package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.AdvocateActivity;

/**
 * Only dismisses the snackbar, the same first step as AdvocateActionListener but without the
 * network check.
 */
public class AdvocateTabClickListener implements  View.OnClickListener {

    public final AdvocateActivity activity;

    public AdvocateTabClickListener(AdvocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdvocateActivity.getSnackbar(activity).dismiss();
    }
}
