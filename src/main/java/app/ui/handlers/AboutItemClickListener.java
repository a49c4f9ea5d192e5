/*
 * Click handler for the about screen: it dismisses the snackbar, then reloads the about data when
 * AppUtils reports a network, or shows the label again as a message when there is none.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import ge.project.barassociation.activity.AboutActivity;

import app.ui.AppUtils;

public class AboutItemClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final Context context;
    /**
     * Text shown again when the click still finds no network.
     */
    public final String label;

    public AboutItemClickListener(AboutActivity activity, Context context, String label) {
        this.activity = activity;
        this.context = context;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        AboutActivity.getSnackbar(activity).dismiss();
        if (AppUtils.isNetworkAvailable(context)) {
            AboutActivity.reloadAboutData(activity);
        } else {
            AboutActivity.showMessage(activity,context, label);
        }
    }
}
