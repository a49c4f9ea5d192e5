/*
 * Rebuilds ItemList objects from a Parcel and allocates typed ItemList arrays, for use as
 * ItemList.CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemListCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new ItemList(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ItemList[size];
    }
}
