/*
 * Dialog fragment that shows a date picker opened on today's date and writes the chosen date into
 * dateField as day/month/year.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

//Public constructor is required by system

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

    // We need to know which edit text to update
    public EditText dateField;

    public DatePickerFragment() {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months run from 0 to 11, so one is added. Picking 5 March 2020 gives month 2
        // here and the text "5/3/2020", with no zero padding.
        month = month + 1;
        // If no field has been assigned, the chosen date is discarded.
        if(dateField != null)
            dateField.setText((day) + "/" + month + "/" + year);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calender = Calendar.getInstance();
        int yy = calender.get(Calendar.YEAR);
        int mm = calender.get(Calendar.MONTH);
        int dd = calender.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, yy,  mm, dd);
        // Taking one second off the current time puts the limit just before now, so today can
        // still be chosen but no future date can.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        return dialog;
    }


}
