package app.ui;

import java.util.Comparator;

import app.model.ItemList;

/**
 * Orders the member sections by their year title, the latest year first.
 */
public class MemberComparator implements Comparator<ItemList> {
    @Override
    public int compare(ItemList first, ItemList second) {
        return AppUtils.nullToEmpty(second.title).compareTo(AppUtils.nullToEmpty(first.title));
    }
}
