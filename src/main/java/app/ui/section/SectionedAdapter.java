/*
 * Flattens a list of sections into adapter positions. Each section takes one header position
 * followed by one position per item, so the row count is the number of sections plus all items.
 * getItemViewType and onBindViewHolder both walk the sections from the start to map a position
 * back to a header or to a section and item pair. Subclasses supply the holders and the binding
 * for each kind. The sections list is read fresh on every call, so after changing it the caller
 * must notify the adapter.
 */
package app.ui.section;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemProvider;

import java.util.List;

/**
 * Shows each section as a header row followed by one row per item of the section.
 */
public abstract class SectionedAdapter<S extends ItemProvider<C>, C, SH extends RecyclerView.ViewHolder, CH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Held exactly as passed in; the context argument is not kept.
     */
    public final List<S> sections;

    public SectionedAdapter(Context context, List<S> sections) {
        this.sections = sections;
    }

    public abstract SH onCreateSectionViewHolder(ViewGroup parent);

    public abstract CH onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindSectionViewHolder(SH holder, S section);

    public abstract void onBindItemViewHolder(CH holder, C item);

    @Override
    public int getItemCount() {
        int count = 0;
        for (S section : sections) {
            // For example, sections with 3 and 2 items give (1+3)+(1+2) = 7 rows.
            count += 1 + section.getItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A null from find marks a header row.
        return find(position) == null ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_SECTION ? onCreateSectionViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts are unchecked but hold, because RecyclerView built this holder for the view
        // type of this same position.
        int[] place = find(position);
        if (place == null) {
            onBindSectionViewHolder((SH) holder, sectionAt(position));
        } else {
            onBindItemViewHolder((CH) holder, sections.get(place[0]).getItems().get(place[1]));
        }
    }

    /**
     * The section and item index of an item row, or null for a header row.
     */
    private int[] find(int position) {
        // Each pass treats position 0 as this section's header and 1..size as its items, then
        // skips size+1 rows. With sizes 3 and 2, position 5 skips section 0 (becoming 1) and gives
        // section 1, item 0. Position 4 becomes 0 and is section 1's header.
        for (int i = 0; i < sections.size(); i++) {
            int size = sections.get(i).getItems().size();
            if (position == 0) {
                return null;
            }
            if (position <= size) {
                return new int[]{i, position - 1};
            }
            position -= size + 1;
        }
        // A position past the last row throws.
        throw new IndexOutOfBoundsException();
    }

    /**
     * Called only for header positions. An item position never lands exactly on 0, so it runs off
     * the end and throws.
     */
    private S sectionAt(int position) {
        for (S section : sections) {
            if (position == 0) {
                return section;
            }
            position -= section.getItems().size() + 1;
        }
        throw new IndexOutOfBoundsException();
    }
}
