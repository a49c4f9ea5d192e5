/*
 * Focus handler that opens the same date picker as the click listener, but only when the
 * date-of-birth field gains focus. Losing focus does nothing.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.DatePickerFragment;
import ge.project.barassociation.activity.SignupActivity;

public class SignupDateFocusListener implements View.OnFocusChangeListener {

    public final SignupActivity activity;

    public SignupDateFocusListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            // Show calendar dialog
            DatePickerFragment newFragment = new DatePickerFragment();
            // Same steps as SignupDateClickListener, using the field from SignupActivity.getDobField.
            newFragment.dateField = SignupActivity.getDobField(activity);
            // The picker uses the same "DatePicker" tag as the click listener, in the same support
            // fragment manager.
            newFragment.show(activity.getSupportFragmentManager(), "DatePicker");
        }
    }
}
