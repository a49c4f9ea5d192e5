package app.ui.handlers;

import android.util.Log;

import ge.project.barassociation.activity.LoginActivity;

/**
 * Stores the device token on LoginActivity when the token task succeeds; on failure deviceId is
 * left unchanged.
 */
public class TokenListener implements c.e.a.a.h.c_2<c.e.b.d.a_2> {

    public final LoginActivity activity;

    public TokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.a.h.g_2<c.e.b.d.a_2> task) {
        if (!task.d()) {
            Log.w("Login", "getInstanceId failed", task.a());
            return;
        }
        c.e.b.d.Y result = (c.e.b.d.Y) task.b();
        activity.deviceId = result.a;
        Log.e("newToken", activity.deviceId);
    }

}
