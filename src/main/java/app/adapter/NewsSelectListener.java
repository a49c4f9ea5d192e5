/*
 * Starts an attachment download for the news item at a fixed position. If that item's document is
 * valid, it marks the hosting NewsActivity as having an attachment, stores the document name there
 * and then calls its startDownload.
 */
package app.adapter;

import android.view.View;

import app.model.ContactInfo;
import app.ui.AppUtils;

import ge.project.barassociation.activity.NewsActivity;

public class NewsSelectListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsSelectListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context has to be a NewsActivity, and position is the index captured when
        // this listener was created.
        if (AppUtils.isValid(((ContactInfo) NewsAdapter.getNews(adapter).get(position)).document)) {
            ((NewsActivity) NewsAdapter.getContext(adapter)).isAttachment = true;
            ((NewsActivity) NewsAdapter.getContext(adapter)).attachmentName = ((ContactInfo) NewsAdapter.getNews(adapter).get(position)).document;
            ((NewsActivity) NewsAdapter.getContext(adapter)).startDownload();
        }
    }
}
