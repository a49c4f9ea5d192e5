/*
 * Applies the advocate search when the keyboard's search key is pressed: the field's text becomes
 * the stored query and is passed to applyFilter. Other editor actions change nothing.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ge.project.barassociation.activity.AdvocateActivity;

public class AdvocateSearchEditorListener implements TextView.OnEditorActionListener {
    public final AdvocateActivity activity;

    public AdvocateSearchEditorListener(AdvocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        AdvocateActivity.setSearchQuery(activity,textView.getText().toString());
                        AdvocateActivity.applyFilter(activity,AdvocateActivity.getSearchQuery(activity));
                        // Returning false in both cases leaves the action unconsumed, so the
                        // TextView still runs its default handling.
                        return false;
                    }

                    return false;

    }
}
