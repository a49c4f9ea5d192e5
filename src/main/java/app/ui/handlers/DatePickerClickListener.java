package app.ui.handlers;

import android.view.View;

import app.ui.DatePickerFragment;
import ge.project.barassociation.activity.UpdateProfileActivity;

/**
 * The Class DatePickerClickListener.
 */
public class DatePickerClickListener implements View.OnClickListener {

    /**
     * The activity.
     */
    public final UpdateProfileActivity activity;

    /**
     * Instantiates a new date picker click listener.
     *
     * @param activity the activity
     */
    public DatePickerClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new picker is built on each click and bound to the date-of-birth input. A tap on an
        // already focused field still opens it.
        DatePickerFragment dFragment = new DatePickerFragment();
        dFragment.dateField = UpdateProfileActivity.getDobInput(activity);
        dFragment.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
