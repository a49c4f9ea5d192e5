// Stand-in for Firebase Cloud Messaging's service base class, which is not served here and whose
// servers can't be reached. Nothing delivers messages by itself: a caller (a run or a test) hands
// a RemoteMessage to onMessageReceived, or a new token to onNewToken, as FCM would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
