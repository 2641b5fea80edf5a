package com.studio.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this to rebuild RssItem objects and arrays from a Parcel.
 */
final class RssItemCreator implements Parcelable.Creator {

    /**
     * Create the object from a Parcel
     */
    public Object createFromParcel(Parcel source) {
        return new RssItem(source);
    }

    /**
     * Create a new array of the Parcelable object.
     */
    public Object[] newArray(int size) {
        return new RssItem[size];
    }

}
