/*
 * Provides a RecyclerView that keeps a NoDataViewObserver registered on its current adapter and
 * gives callers an empty view to read back. setAdapter moves the observer off the old adapter and
 * onto the new one, then triggers it once.
 */
package ge.project.barassociation.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.NoDataViewObserver;

public class NoDataRecyclerView extends RecyclerView {

    public View emptyView;

    public NoDataRecyclerView(Context context) {
        this(context, null);
    }

    public NoDataRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataRecyclerView(Context context, AttributeSet attrs, int defStyLeAttr) {
        super(context, attrs, defStyLeAttr);
    }

    public static View getEmptyView(NoDataRecyclerView recyclerView) {
        return recyclerView.emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public AdapterDataObserver noDataObserver = new NoDataViewObserver(this);

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null)
            getAdapter().unregisterAdapterDataObserver(noDataObserver);
        super.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(noDataObserver);
        // Runs the observer right away so it reacts to the new adapter before any data change.
        noDataObserver.onChanged();
    }
}
