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
        // The query is reset before the field is emptied.
        NewsActivity.setSearchQuery(this.activity, null);
        NewsActivity.getCloseButton(this.activity).setVisibility(View.GONE);
        NewsActivity.getSearchField(this.activity).setText("");

        // The list is cleared before the copy so items are not doubled. With no stored items, the
        // filtered list is left as it is.
        if (AppUtils.hasItems(NewsActivity.getAllItems(this.activity))) {
            NewsActivity.getFilteredList(this.activity).clear();
            NewsActivity.getFilteredList(this.activity).addAll(NewsActivity.getAllItems(this.activity));
            NewsActivity.getAdapter(this.activity).a_5.a();
        }

    }
}
