/*
 * Resets the advocate search: it clears the stored query, hides the close button, empties the
 * search field, and then refills the visible list from the full advocate list.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.AdvocateActivity;

import app.ui.AppUtils;

public class AdvocateResetClickListener implements View.OnClickListener {
    public final AdvocateActivity activity;

    public AdvocateResetClickListener(AdvocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdvocateActivity.setSearchQuery(activity,null);
        AdvocateActivity.getCloseButton(activity).setVisibility(View.GONE);
        AdvocateActivity.getSearchEdit(activity).setText("");
        // If AppUtils.isValid rejects the full list, the visible list and the adapter are left as
        // they are.
        if (AppUtils.isValid(AdvocateActivity.getAllAdvocates(activity))) {
            AdvocateActivity.getVisibleAdvocates(activity).clear();
            AdvocateActivity.getVisibleAdvocates(activity).addAll(AdvocateActivity.getAllAdvocates(activity));
            AdvocateActivity.getAdapter(activity).notifyDataSetChanged();
        }


    }
}
