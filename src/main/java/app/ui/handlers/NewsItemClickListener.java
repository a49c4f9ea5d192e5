/*
 * Retry handler for the news screen. A click hides the current snackbar, then fetches url again
 * when the network is up; otherwise it shows the snackbar once more with the same message and url,
 * so the user can retry.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import ge.project.barassociation.activity.NewsActivity;

import app.ui.AppUtils;

public class NewsItemClickListener implements View.OnClickListener {

    public final NewsActivity activity;
    public final Context context;
    public final String url;
    public final String message;

    public NewsItemClickListener(NewsActivity activity, Context context, String url, String message) {
        this.activity = activity;
        this.context = context;
        this.url = url;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NewsActivity.getSnackbar(this.activity).dismiss();
        if (AppUtils.isNetworkAvailable(this.context))
            NewsActivity.callFetchNews(this.activity, this.url);
        else
            NewsActivity.callShowSnackbar(this.activity, this.context, this.message, this.url);
    }
}
