/*
 * Acts only on NewsActivity's current snackbar, leaving the news list and its scroll position
 * untouched.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.NewsActivity;

/**
 * Dismisses the snackbar when clicked
 */
public class ScrollToTopListener implements View.OnClickListener {

    public final NewsActivity activity;

    public ScrollToTopListener(NewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NewsActivity.getSnackbar(this.activity).dismiss();
    }
}
