/*
 * Background thread that starts token verification: a non-empty payload is sent as an "fcmVerify"
 * request through the service, with the service itself as the Context; an empty payload sends
 * nothing.
 */
package app.firebase;

import app.ui.AppUtils;

import ge.project.barassociation.firebase.MyFirebaseMessagingService;

public class FcmVerifyThread extends Thread {
    public final MyFirebaseMessagingService service;
    public final String payload;

    public FcmVerifyThread(MyFirebaseMessagingService service, String payload) {
        super();
        this.service = service;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (AppUtils.isNotEmpty(payload)) {
            service.sendRequest(service, "fcmVerify", payload);
        }
    }

}
