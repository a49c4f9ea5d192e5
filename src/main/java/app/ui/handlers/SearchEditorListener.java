/*
 * Filters the news list when the keyboard's search action is pressed, first storing the field's
 * text as the current query.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ge.project.barassociation.activity.NewsActivity;

/**
 * TextView editor listener for Search field
 */
public class SearchEditorListener implements TextView.OnEditorActionListener {

    public final NewsActivity activity;

    public SearchEditorListener(NewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            NewsActivity.setSearchText(this.activity, view.getText().toString());
            NewsActivity.filterNews(this.activity, NewsActivity.getSearchText(this.activity));
        }

        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false;
    }
}
