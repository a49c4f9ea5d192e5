/*
 * Retry action for the main screen: on each click it checks connectivity with AppUtils.isOnline
 * and either requests user data again through MainActivity.doRequestUserData or shows the retry
 * snackbar with the stored text.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.ui.AppUtils;
import ge.project.barassociation.activity.MainActivity;

public class MainActionListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Context context;
    public final String text;

    public MainActionListener(MainActivity activity, Context context, String text) {
        this.activity = activity;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(context)) {
            MainActivity.doRequestUserData(activity, context);
        } else {
            MainActivity.doShowRetrySnackbar(activity, context, text);
        }
    }

}
