/*
 * Clears the news search: it drops the stored query, hides the clear icon, empties the field, and
 * refills the displayed list from allItems, the unfiltered copy kept by the response handler.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.NewsActivity;

import app.ui.AppUtils;

public class SearchClearListener implements View.OnClickListener {

    public final NewsActivity activity;

    public SearchClearListener(NewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NewsActivity.setSearchText(this.activity, null);
        NewsActivity.getImgSrc(this.activity).setVisibility(View.GONE);
        NewsActivity.getEdtSearch(this.activity).setText("");

        // With no loaded items there is nothing to restore, and the adapter is touched only when
        // items exist.
        if (AppUtils.hasItems(NewsActivity.getAllItems(this.activity))) {
            NewsActivity.getFilteredItems(this.activity).clear();
            NewsActivity.getFilteredItems(this.activity).addAll(NewsActivity.getAllItems(this.activity));
            NewsActivity.getAdapter(this.activity).notifyDataSetChanged();
        }

    }
}
