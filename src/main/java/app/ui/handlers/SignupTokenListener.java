package app.ui.handlers;

import android.util.Log;

import ge.project.barassociation.activity.SignupActivity;

public class SignupTokenListener implements c.e.a.a.h.c_2<c.e.b.d.a_2>
{
    public final SignupActivity activity;

    public SignupTokenListener(SignupActivity activity1) {

        this.activity = activity1;
    }

    @Override
    public void a(c.e.a.a.h.g_2<c.e.b.d.a_2> task)
    {
        if (!task.d())
        {
            Log.w("Login", "getInstanceId failed", task.a());
            return;
        }

        SignupActivity.setFcmId(activity,((c.e.b.d.Y) task.b()).a);
        Log.e("newToken", SignupActivity.getFcmId(activity));

    }
}
