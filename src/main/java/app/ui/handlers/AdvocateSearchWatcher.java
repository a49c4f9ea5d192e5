/*
 * Filters the advocate list live: each text change stores the new text as the query and applies it
 * as a filter, so every typed or deleted character triggers one applyFilter call.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ge.project.barassociation.activity.AdvocateActivity;

import app.ui.AppUtils;

public class AdvocateSearchWatcher implements TextWatcher {
    public final AdvocateActivity activity;

    public AdvocateSearchWatcher(AdvocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AdvocateActivity.setSearchQuery(activity,charSequence.toString());
        // The close button is only shown here; hiding it is left to AdvocateResetClickListener.
        if (AppUtils.isValid(AdvocateActivity.getSearchQuery(activity))) {
            AdvocateActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
        }
        // This runs even for empty text, so deleting the last character filters with "".
        AdvocateActivity.applyFilter(activity,charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
