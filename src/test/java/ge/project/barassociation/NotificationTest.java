/*
 * Feeds data messages straight into MyFirebaseMessagingService and checks what follows: a system
 * notification for each message, rows stored for NotificationListActivity, live updates to an open
 * list, and a new FCM token sent to the server and saved on the active user. deliver builds a
 * RemoteMessage whose data map holds the title and body, with an optional notification part, and
 * passes it to a freshly created service. openList waits until either the list or the empty layout
 * is visible, because loading finishes off the main thread.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import advocate.database.DatabaseRepository;

import ge.project.barassociation.activity.NotificationListActivity;
import ge.project.barassociation.firebase.MyFirebaseMessagingService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    /**
     * Data-only message with no notification part.
     */
    static void deliver(String title, String body) {
        deliver(title, body, null);
    }

    static void deliver(String title, String body, RemoteMessage.Notification notificationPart) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        // Each call creates a new service instance, so nothing is kept between deliveries in the
        // service object itself.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data, notificationPart));
    }

    static NotificationListActivity openList() {
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        await(() -> activity.notificationList.getVisibility() == View.VISIBLE || activity.emptyLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void messagesAreStoredNotifiedEachOnItsOwnAndListed() {
        deliver("Court closed Monday", "The court is closed on Monday.");
        // This one also carries a notification part, and is still stored once.
        deliver("Fee deadline", "Fees are due on Friday.", new RemoteMessage.Notification());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> titles = new HashSet<>();
        // Collecting the titles into a set ignores the order they were posted in. The check passes
        // only when the posted titles are exactly these two.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(new HashSet<>(Arrays.asList("Court closed Monday", "Fee deadline")), titles);

        NotificationListActivity activity = openList();
        // Two rows: the message that also carried a notification part must not be stored twice.
        assertEquals(2, activity.adapter.getItemCount());
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // In the list's model, code holds the message title and name holds its body, as the
            // expected strings show.
            listed.add(activity.adapter.messages.get(i).code + ": " + activity.adapter.messages.get(i).name);
        }
        assertEquals(new HashSet<>(Arrays.asList("Court closed Monday: The court is closed on Monday.", "Fee deadline: Fees are due on Friday.")), listed);
    }

    @Test
    public void messageArrivingWhileTheListIsOpenGoesOnTop() {
        NotificationListActivity activity = openList();
        // The list is opened while still empty, before any message arrives.
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        deliver("First", "one");
        // The adapter may not exist yet while the list is empty, hence the null check.
        await(() -> activity.adapter != null && activity.adapter.getItemCount() == 1);
        deliver("Second", "two");
        await(() -> activity.adapter.getItemCount() == 2);
        // The newest message is expected at position 0.
        assertEquals("Second", activity.adapter.messages.get(0).code);
        assertEquals(View.VISIBLE, activity.notificationList.getVisibility());
    }

    @Test
    public void newTokenIsVerifiedAndStoredAsTheUsersFcmId() {
        logIn("5550000002", "secret2");
        // Any string works here, because the test only compares it with what ends up on the device
        // and on the server.
        String token = "newDevice1:" + "A1b2C3d4E5f6G7h8I9j0K1l2M3n4O5";
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
        DatabaseRepository repository = new DatabaseRepository(RuntimeEnvironment.getApplication());
        // Storing the token depends on a server round trip, so the test polls the active user's
        // fcmId until it matches.
        await(() -> token.equals(repository.getActiveUser().fcmId));
        assertEquals(token, server().users.get("2").get("fcmId"));
    }
}
