/*
 * Puts a new notification at the top of the notification list: it hides the empty layout, shows
 * the list, creates an empty MessageAdapter if none exists, inserts the item first and scrolls to
 * the top. A null notification leaves the screen untouched.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.NotificationListActivity;

import app.adapter.MessageAdapter;
import app.model.AddressInfo;

import java.util.ArrayList;

public class NotificationInsertRunnable implements Runnable {
    public final NotificationListActivity activity;
    public final AddressInfo notification;

    public NotificationInsertRunnable(NotificationListActivity activity, AddressInfo notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public void run() {
        if (notification != null) {
            NotificationListActivity.getEmptyLayout(activity).setVisibility(View.GONE);
            NotificationListActivity.getNotificationList(activity).setVisibility(View.VISIBLE);
            if (NotificationListActivity.getAdapter(activity) == null) {
                // The list had no rows, so it has no adapter yet.
                NotificationListActivity.getNotificationList(activity).setAdapter(
                        NotificationListActivity.setAdapter(activity, new MessageAdapter(activity, new ArrayList<AddressInfo>())));
            }
            MessageAdapter adapter = NotificationListActivity.getAdapter(activity);
            AddressInfo item = notification;
            // allMessages serves as a scratch buffer for the prepend: messages [A, B] are copied
            // out, messages becomes [N], then [N, A, B], and allMessages is emptied again. Any
            // entries allMessages already held would also be added after N.
            adapter.allMessages.addAll(adapter.messages);
            adapter.messages.clear();
            adapter.messages.add(item);
            adapter.messages.addAll(adapter.allMessages);
            adapter.allMessages.clear();
            NotificationListActivity.getAdapter(activity).notifyDataSetChanged();
            NotificationListActivity.getNotificationList(activity).scrollToPosition(0);
        }

    }
}
