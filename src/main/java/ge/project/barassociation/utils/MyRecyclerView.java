/*
 * Provides a RecyclerView whose adapter can show a progress row after its data rows, used for
 * paging news lists. setAdapter moves a RecyclerViewEmptyObserver onto each new adapter, and
 * setLoading and setLoadingEnabled toggle the row through the adapter's loadingVisibility.
 * LoadingAdapter creates and binds both the progress row and the news rows, so any adapter placed
 * here must be a LoadingAdapter, and its subclass must be NewsAdapter.
 */
package ge.project.barassociation.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ge.project.barassociation.R;
import app.adapter.NewsAdapter;
import app.adapter.NewsFullClickListener;
import app.adapter.NewsSelectListener;
import app.ui.AppUtils;
import app.ui.RecyclerViewEmptyObserver;

public class MyRecyclerView extends RecyclerView {

    /**
     * Given to callers through getEmptyView; the view itself is not shown or hidden here.
     */
    public View emptyView;
    public boolean loading = false;
    public boolean loadingEnabled = true;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyLeAttr) {
        super(context, attrs, defStyLeAttr);
    }

    public static View getEmptyView(MyRecyclerView recyclerView) {
        return recyclerView.emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * This observer is registered on every adapter passed to setAdapter, and leaves the one it
     * replaces.
     */
    public AdapterDataObserver loadingObserver = new RecyclerViewEmptyObserver(this);

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null)
            getAdapter().unregisterAdapterDataObserver(loadingObserver);
        super.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(loadingObserver);
        // Called once by hand so the observer reacts to the new adapter's contents at once,
        // without waiting for a data change.
        loadingObserver.onChanged();
    }

    public boolean getLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        setRVLoading(loading);
    }

    private void setRVLoading(boolean loading) {
        this.loading = loading;
        // The cast fails if the adapter is not a LoadingAdapter, and with no adapter set the
        // helper gets null.
        showLoadingRow((LoadingAdapter) getAdapter(), this.loading ? VISIBLE : GONE);
    }

    /**
     * Sets the progress row's visibility and notifies the adapter only when the row count changed:
     * the row sits after the last data row.
     */
    private static void showLoadingRow(LoadingAdapter adapter, int visibility) {
        // Example: with 5 data rows and the row visible the count is 6; setting GONE gives 5, so
        // position 5 is removed. With 0 data rows the count stays 0 either way, and nothing is
        // notified.
        int before = adapter.getItemCount();
        adapter.loadingVisibility = visibility;
        if (adapter.getItemCount() > before) {
            adapter.notifyItemInserted(before);
        } else if (adapter.getItemCount() < before) {
            adapter.notifyItemRemoved(before - 1);
        }
    }

    public void setLoadingEnabled(boolean value) {
        // Only a real change touches the adapter; setLoading and this method share
        // loadingVisibility, so whichever runs last decides whether the row shows.
        if (this.loadingEnabled != value) {
            this.loadingEnabled = value;
            showLoadingRow((LoadingAdapter) getAdapter(), this.loadingEnabled ? VISIBLE : GONE);
        }
    }

    private static class LoadingViewHolder extends ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class LoadingAdapter<VH extends ViewHolder> extends Adapter<VH> {

        // View type of the progress bar row shown after the data rows
        public static final int loadingViewType = LoadingViewHolder.class.hashCode();
        /**
         * Starts visible, so a fresh adapter with data shows the progress row until it is hidden.
         */
        public int loadingVisibility = VISIBLE;

        abstract public int getDataCount();

        @Override
        public final int getItemViewType(int position) {
            if (position < getDataCount())
                return 0;
            return loadingViewType;
        }

        @Override
        public final int getItemCount() {
            // An empty list has no progress row either, so an empty list shows zero rows.
            if (getDataCount() == 0)
                return 0;
            if (loadingVisibility == VISIBLE)
                return getDataCount() + 1;
            return getDataCount();
        }

        @NonNull
        @Override
        public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == loadingViewType) {
                final ProgressBar v = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleInverse);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Converts 16dp to pixels, e.g. 32 px at density 2, as top and bottom padding.
                final int padding = (int) (16 * parent.getContext().getResources().getDisplayMetrics().density);
                v.setPadding(0, padding, 0, padding);
                return (VH) new LoadingViewHolder(v);
            }
            // Data rows are news rows of the news adapter
            NewsAdapter newsAdapter = (NewsAdapter) this;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_news, parent, false);
            // NewsViewHolder is an inner class of NewsAdapter, so it is created through that
            // instance.
            return (VH) newsAdapter.new NewsViewHolder(view, null);
        }

        @Override
        public final void onBindViewHolder(@NonNull VH holder, int position) {
            // The progress row has nothing to bind.
            if (holder instanceof LoadingViewHolder)
                return;
            NewsAdapter newsAdapter = (NewsAdapter) this;
            NewsAdapter.NewsViewHolder newsHolder = (NewsAdapter.NewsViewHolder) holder;
            // Each text field is hidden when its value is empty, so recycled rows do not keep an
            // earlier item's text.
            if (AppUtils.isNotEmpty(newsAdapter.news.get(position).title)) {
                newsHolder.headingView.setVisibility(VISIBLE);
                newsHolder.headingView.setText(newsAdapter.news.get(position).title);
            } else
                newsHolder.headingView.setVisibility(GONE);
            if (AppUtils.isNotEmpty(newsAdapter.news.get(position).description)) {
                newsHolder.descriptionView.setVisibility(VISIBLE);
                newsHolder.descriptionView.setText(newsAdapter.news.get(position).description);
            } else
                newsHolder.descriptionView.setVisibility(GONE);
            if (AppUtils.isNotEmpty(newsAdapter.news.get(position).getDate())) {
                newsHolder.dateView.setVisibility(VISIBLE);
                newsHolder.dateView.setText(newsAdapter.news.get(position).getDate());
            } else
                newsHolder.dateView.setVisibility(GONE);
            if (AppUtils.isNotEmpty(newsAdapter.news.get(position).image)) {
                newsHolder.image.setVisibility(VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(newsAdapter.context)
                        .load("https://media.example/upload/news/" + newsAdapter.news.get(position).image);
                // Glide first shows a copy at 10% of full size while the full image loads.
                requestBuilder.thumbnail(0.1F);
                requestBuilder.into(newsHolder.image);
            } else
                newsHolder.image.setVisibility(GONE);
            // The row's tag carries its news item for code that reads it from the view.
            newsHolder.itemView.setTag(newsAdapter.news.get(position));
            newsHolder.image.setOnClickListener(new NewsFullClickListener(newsAdapter, newsHolder));
            if (AppUtils.isNotEmpty(newsAdapter.news.get(position).document))
                newsHolder.downloadButton.setVisibility(VISIBLE);
            else
                newsHolder.downloadButton.setVisibility(GONE);
            // The listener keeps the bound position, so it refers to the row as it was at bind
            // time.
            newsHolder.downloadButton.setOnClickListener(new NewsSelectListener(newsAdapter, position));
        }
    }
}
