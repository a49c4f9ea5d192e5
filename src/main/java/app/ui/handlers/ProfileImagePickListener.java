package app.ui.handlers;

import common.net.ApiClient;

import ge.project.barassociation.activity.ProfileActivity;

public class ProfileImagePickListener implements Runnable {

    public final ProfileActivity activity;

    public ProfileImagePickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing unless the storage permission is held and a pick was asked for.
     */
    @Override
    public void run() {

        // Start the gallery image picker when allowed
        if (ApiClient.hasStoragePermission(activity) && ProfileActivity.isReloadPending(activity)) {
            c.d.a.a.b_2.a_2 picker = c.d.a.a.b_2.a(activity);
            picker.c_4 = 1.0F;
            picker.d = 1.0F;
            picker.e = 512;
            picker.f_3 = 512;
            picker.b = c.d.a.a.a.a_2.GALLERY;
            // Runs only after all the settings above are assigned.
            picker.a();
        }
    }
}
