/*
 * Opens NewsFullActivity for a tapped news row, passing the image field of the ContactInfo stored
 * as the row view's tag under the "nImage" extra. The tag has to be a ContactInfo, or the cast
 * throws.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ContactInfo;

import ge.project.barassociation.activity.NewsFullActivity;

public class NewsFullClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsAdapter.NewsViewHolder holder;

    public NewsFullClickListener(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(NewsAdapter.getContext(adapter), NewsFullActivity.class);
        intent.putExtra("nImage", ((ContactInfo) holder.itemView.getTag()).image);
        NewsAdapter.getContext(adapter).startActivity(intent);
    }
}
