/*
 * Opens a date picker dialog whenever the date-of-birth input of the profile update screen gains
 * focus, and gives the picker that input as its dateField.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.DatePickerFragment;
import ge.project.barassociation.activity.UpdateProfileActivity;

/**
 * The Class DatePickerFocusListener.
 */
public class DatePickerFocusListener implements View.OnFocusChangeListener {

    /**
     * The activity.
     */
    public final UpdateProfileActivity activity;

    /**
     * Instantiates a new date picker focus listener.
     *
     * @param activity the activity
     */
    public DatePickerFocusListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens the picker. Losing focus does nothing, so leaving the field
        // does not open a second dialog.
        if (hasFocus) {
            DatePickerFragment dFragment = new DatePickerFragment();
            dFragment.dateField = UpdateProfileActivity.getDobInput(activity);
            dFragment.show(activity.getSupportFragmentManager(), "DatePicker");
        }
    }
}
