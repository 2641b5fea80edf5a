package com.studio.components.rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A parsed feed: its entries in the order the XML lists them. Parcelled through one Bundle.
 */
public class RssFeed implements Parcelable {

    private ArrayList rssItems = new ArrayList();

    public RssFeed() {
    }

    /**
     * Create object from parcel
     */
    public RssFeed(Parcel in) {
        rssItems = in.readBundle(RssItem.class.getClassLoader()).getParcelableArrayList("rssItems");
    }

    public ArrayList getRssItems() {
        return rssItems;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("rssItems", rssItems);
        dest.writeBundle(bundle);
    }

    /**
     * Android looks up this field to rebuild feeds from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new RssFeedCreator();
}
