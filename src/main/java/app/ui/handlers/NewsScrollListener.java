package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.project.barassociation.activity.NewsActivity;

/**
 * Requests the next news page. Each load-more moves the offset by 15, so it goes 0, 15, 30 and so
 * on.
 */
public class NewsScrollListener extends RecyclerView.OnScrollListener {

    public final NewsActivity activity;

    // constructor
    public NewsScrollListener(NewsActivity activity) {
        this.activity = activity;
    }


    /**
     * Called when the scroll state changes; requests the next page once the end of the list is reached
     *
     * @param recyclerView RecyclerView custom view
     * @param newState     The updated state of this scroll
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Nothing is updated while the recycler view reports loading.
        if (!NewsActivity.getRecyclerView(this.activity).getLoading()) {
            NewsActivity.setLastScrollState(this.activity, newState);
            NewsActivity.setScrolledLayoutManager(this.activity, recyclerView.getLayoutManager());
            NewsActivity.setVisibleItemCount(this.activity, NewsActivity.getScrolledLayoutManager(this.activity).getChildCount());
            NewsActivity.setTotalItemCount(this.activity, NewsActivity.getScrolledLayoutManager(this.activity).getItemCount());

            // Loads more only once scrolling stops with items showing, when no load is running. For
            // example, with 30 items the last visible position must be at least 29.
            if (NewsActivity.getVisibleItemCount(this.activity) > 0 && NewsActivity.getLastScrollState(this.activity) == RecyclerView.SCROLL_STATE_IDLE) {
                if (NewsActivity.getLastVisiblePosition(this.activity) >= NewsActivity.getTotalItemCount(this.activity) - 1 && !NewsActivity.getIsLoading(this.activity)) {
                    NewsActivity.setOffset(this.activity, NewsActivity.getOffset(this.activity) + 15);
                    NewsActivity.startLoadingMore(this.activity);
                    NewsActivity.callLoadData(this.activity, "load_more");
                }
            }
        }
    }

    /**
     * Called when the RecyclerView has been scrolled
     *
     * @param recyclerView RecyclerView custom view
     * @param dx           The horizontal scroll amount
     * @param dy           The vertical scroll amount
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        NewsActivity.setScrolledLayoutManager(this.activity, recyclerView.getLayoutManager());
        // The cast needs a LinearLayoutManager. Any other layout manager throws ClassCastException
        // on the first scroll.
        NewsActivity.setLastVisiblePosition(this.activity, ((LinearLayoutManager) NewsActivity.getScrolledLayoutManager(this.activity)).findLastVisibleItemPosition());
    }
}
