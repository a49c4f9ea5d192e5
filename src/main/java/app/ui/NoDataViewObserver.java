/*
 * Adapter observer that switches between a NoDataRecyclerView and its empty view whenever the
 * adapter reports a full data change. An adapter with zero items shows the empty view and hides
 * the list; otherwise it does the reverse.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ge.project.barassociation.utils.NoDataRecyclerView;

public class NoDataViewObserver extends RecyclerView.AdapterDataObserver {
    public final NoDataRecyclerView recyclerView;

    public NoDataViewObserver(NoDataRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Nothing changes until both an adapter and an empty view are set. Only onChanged is
        // overridden, so item-range notifications do not update visibility.
        if (adapter != null && NoDataRecyclerView.getEmptyView(recyclerView) != null) {
            if (adapter.getItemCount() == 0) {
                NoDataRecyclerView.getEmptyView(recyclerView).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                NoDataRecyclerView.getEmptyView(recyclerView).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
