/*
 * Shows or hides the empty view of a MyRecyclerView on each full adapter data change, in the same
 * way as the NoDataRecyclerView observer.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ge.project.barassociation.utils.MyRecyclerView;

public class RecyclerViewEmptyObserver extends RecyclerView.AdapterDataObserver {
    public final MyRecyclerView recyclerView;

    public RecyclerViewEmptyObserver(MyRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        // The adapter is cast to MyRecyclerView.LoadingAdapter, so any other adapter type throws
        // ClassCastException here; a null adapter passes the cast and is skipped below.
        MyRecyclerView.LoadingAdapter adapter = (MyRecyclerView.LoadingAdapter) recyclerView.getAdapter();
        if (adapter != null && MyRecyclerView.getEmptyView(recyclerView) != null) {
            if (adapter.getItemCount() == 0) {
                // With zero items the empty view is shown and the list is set to GONE, so the list
                // takes no layout space.
                MyRecyclerView.getEmptyView(recyclerView).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                MyRecyclerView.getEmptyView(recyclerView).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
