/*
 * Click handler that first dismisses the activity's snackbar. It then starts a request through
 * AdvocateActivity when a network is available, and otherwise shows a message built from the
 * action string given at construction.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.ui.AppUtils;
import ge.project.barassociation.activity.AdvocateActivity;

public class AdvocateActionListener implements View.OnClickListener {

    public final AdvocateActivity activity;
    public final Context context;
    public final String action;

    public AdvocateActionListener(AdvocateActivity activity, Context context, String action) {
        this.activity = activity;
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View v) {

        // The snackbar is dismissed before the network check, so it is gone on both branches.
        AdvocateActivity.getSnackbar(activity).dismiss();

        if (AppUtils.isNetworkAvailable(context)) {
            AdvocateActivity.startRequest(activity);
        } else {
            AdvocateActivity.showMessage(activity, context, action);
        }
    }
}
