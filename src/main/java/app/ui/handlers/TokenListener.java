/*
 * Stores the Firebase instance-ID token on the login activity: when the task succeeds, the token
 * becomes activity.deviceId, which LoginTask later sends as fcmId. When the task fails, a warning
 * is logged with the exception and deviceId keeps its earlier value.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import android.util.Log;

import ge.project.barassociation.activity.LoginActivity;

public class TokenListener implements OnCompleteListener<InstanceIdResult> {

    public final LoginActivity activity;

    public TokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w("Login", "getInstanceId failed", task.getException());
            return;
        }
        InstanceIdResult result = task.getResult();
        activity.deviceId = result.getToken();
        Log.e("newToken", activity.deviceId);
    }

}
