/*
 * Supplies a list of DocumentInfo members to ItemProvider users, and can be passed through a
 * Parcel by way of ItemListCreator.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.ItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled list of members. Only the title crosses a parcel.
 */
public class ItemList implements ItemProvider<DocumentInfo>, Parcelable {

    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();
    public String title;
    public List<DocumentInfo> items;

    public ItemList() {
    }

    /**
     * Reads the title from the same position writeToParcel wrote it; items are not restored, so a
     * rebuilt list gets an empty list on its first getItems call.
     */
    public ItemList(Parcel source) {
        this.title = source.readString();
    }

    /**
     * Creates the list lazily, so callers never receive null and can add to the returned list
     * directly.
     */
    public List<DocumentInfo> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        return this.items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }
}
