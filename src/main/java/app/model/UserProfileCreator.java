/*
 * Rebuilds Advocate objects from a Parcel through Advocate's Parcel constructor, and allocates
 * typed Advocate arrays when unparcelling.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfileCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new Advocate(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new Advocate[size];
    }
}
