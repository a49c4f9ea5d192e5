/*
 * Click handler on the signup screen that opens a new DatePickerFragment. Before showing it under
 * the tag "DatePicker" in the activity's support fragment manager, it sets the activity's
 * date-of-birth field as the fragment's dateField.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.DatePickerFragment;
import ge.project.barassociation.activity.SignupActivity;

public class SignupDateClickListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupDateClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Show calendar dialog
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.dateField = SignupActivity.getDobField(activity);
        newFragment.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
