/*
 * Opens the notification list: each click starts NotificationListActivity and then finishes the
 * main activity, which is therefore no longer on the back stack behind the list.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.NotificationListActivity;

public class NotificationClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public NotificationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, NotificationListActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

}
