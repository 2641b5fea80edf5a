package com.studio.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this to rebuild RssFeed objects and arrays from a Parcel.
 */
final class RssFeedCreator implements Parcelable.Creator {

    /**
     * Create the object from a Parcel
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return new RssFeed(source);
    }

    /**
     * Create a new array of the Parcelable object.
     */
    @Override
    public final Object[] newArray(int size) {
        return new RssFeed[size];
    }

}
