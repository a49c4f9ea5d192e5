package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.UpdateProfileActivity;

/**
 * The Class UpdateProfileClickListener.
 */
public class UpdateProfileClickListener implements View.OnClickListener {

    /**
     * The activity.
     */
    public final UpdateProfileActivity activity;

    /**
     * Instantiates a new update profile click listener.
     *
     * @param activity the activity
     */
    public UpdateProfileClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Validation and submission are left to the activity; this listener only forwards the
        // click.
        UpdateProfileActivity.postProfileUpdateFor(activity);
    }

}
