/*
 * Holds the AboutActivity whose snackbar it closes; getSnackbar must return a non-null snackbar by
 * the time of the click, because dismiss is called on it directly.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.AboutActivity;

/**
 * Only dismisses the snackbar. Unlike AboutItemClickListener, nothing is reloaded.
 */
public class AboutTabClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutTabClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutActivity.getSnackbar(activity).dismiss();
    }
}
