/*
 * Receives the result of the Firebase instance-id request made during signup. On success it stores
 * the token as the activity's fcmId, which SignupSubmitTask later sends as the fcmId parameter. On
 * failure it logs a warning and returns, leaving fcmId as it was, so registration sends whatever
 * value fcmId already had, as an empty string when it is null.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import android.util.Log;

import ge.project.barassociation.activity.SignupActivity;

public class SignupTokenListener implements OnCompleteListener<InstanceIdResult>
{
    public final SignupActivity activity;

    public SignupTokenListener(SignupActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task)
    {
        if (!task.isSuccessful())
        {
            Log.w("Login", "getInstanceId failed", task.getException());
            return;
        }

        SignupActivity.setFcmId(activity,task.getResult().getToken());
        Log.e("newToken", SignupActivity.getFcmId(activity));

    }
}
