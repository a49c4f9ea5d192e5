/*
 * Success listener for the Firebase instance-id lookup started by ProfileUpdateCallback. It stores
 * the returned token on that callback's ProfileActivity through setFcmToken.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import ge.project.barassociation.activity.ProfileActivity;

public class ProfileTokenCallback implements OnSuccessListener<InstanceIdResult> {

    public final ProfileUpdateCallback owner;

    public ProfileTokenCallback(ProfileUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        ProfileActivity.setFcmToken(owner.profileActivity, result.getToken());
    }
}
