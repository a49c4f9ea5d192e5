package app.ui.adapter;

import java.util.List;

/**
 * A section of a sectioned list: the items shown under its header.
 */
public interface ItemProvider<T> {
    List<T> getItems();
}
