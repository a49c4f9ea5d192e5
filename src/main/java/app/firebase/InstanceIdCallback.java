/*
 * Receives a newly fetched Firebase instance id after the server replied with an error, and
 * resends "fcmVerify" with the new token, using the service and Context held by the
 * FcmResponseCallback that created it.
 */
package app.firebase;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import ge.project.barassociation.firebase.MyFirebaseMessagingService;

public class InstanceIdCallback implements OnCompleteListener<InstanceIdResult> {
    public final FcmResponseCallback verifyCallback;

    public InstanceIdCallback(FcmResponseCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed fetch is only logged and no retry is scheduled, so the verify chain ends here.
        if (!task.isSuccessful()) {
            Log.w("Login", "getInstanceId failed", task.getException());
            return;
        }
        final String newToken = task.getResult().getToken();
        verifyCallback.service.sendRequest(verifyCallback.context, "fcmVerify", newToken);
    }
}
