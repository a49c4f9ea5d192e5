package app.ui.handlers;

import ge.project.barassociation.activity.ProfileActivity;

/**
 * Used by ProfileUpdateCallback after an fcmVerify error reply. It forwards result field a.
 */
public class ProfileTokenCallback implements c.e.a.a.h.e_2 {

    public final ProfileUpdateCallback owner;

    public ProfileTokenCallback(ProfileUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        c.e.b.d.Y result = (c.e.b.d.Y) o;
        ProfileActivity.e(owner.profileActivity, result.a);
    }
}
