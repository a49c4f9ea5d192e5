/*
 * Filters the news list on every edit of the search field, and shows the clear icon once the text
 * is non-empty.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ge.project.barassociation.activity.NewsActivity;

import app.ui.AppUtils;

/**
 * Class helps to detect the changes in the search field
 */
public class SearchTextWatcher implements TextWatcher {

    public final NewsActivity activity;

    public SearchTextWatcher(NewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        NewsActivity.setSearchText(this.activity, s.toString());
        // The icon is only shown here, never hidden; emptying the text still filters with "" but
        // leaves the icon visible until SearchClearListener hides it.
        if (AppUtils.isNotEmpty(NewsActivity.getSearchText(this.activity))) {
            NewsActivity.getImgSrc(this.activity).setVisibility(View.VISIBLE);
        }
        NewsActivity.filterNews(this.activity, s.toString());
    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
