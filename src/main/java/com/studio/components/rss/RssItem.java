/*
 * Holds one parsed RSS entry and converts its fields for display. getDescription strips HTML,
 * getImageLink pulls the first image URL out of the description, and setPubDate tries several date
 * formats. Items are ordered by publication date and passed between components as a Parcel
 * wrapping a Bundle, with writeToParcel and the Parcel constructor using the same keys.
 */
package com.studio.components.rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RssItem implements Comparable, Parcelable {

    private String title;
    private String link;
    private String description;
    private String content;
    private String imageLink;
    private Date pubDate;
    private RssFeed feed;

    public RssItem() {
        // do nothing
    }

    /**
     * Create object from parcel
     */
    public RssItem(Parcel in) {
        // Reads the Bundle written by writeToParcel, so the keys must match that method. The class
        // loader lets the nested RssFeed be rebuilt.
        Bundle bundle = in.readBundle(RssItem.class.getClassLoader());
        this.title = bundle.getString("title");
        this.link = bundle.getString("link");
        this.pubDate = (Date) bundle.getSerializable("pubDate");
        this.description = bundle.getString("description");
        this.content = bundle.getString("content");
        this.feed = bundle.getParcelable("feed");
        this.imageLink = bundle.getString("imageLink");
    }

    public int compareTo(RssItem o) {
        // Items compare by pubDate. If either date is missing, they count as equal.
        if (this.getPubDate() != null && o.getPubDate() != null) {
            return this.getPubDate().compareTo(o.getPubDate());
        }

        // consider equal if any is null
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // This raw Comparable overload casts, so comparing with a non-RssItem throws
        // ClassCastException.
        return this.compareTo((RssItem) other);

    }

    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return this.content;
    }

    public String getDescription() {
        String val = null;
        if (this.description != null) {
            // HTML in the description is rendered to plain text. A null description is replaced by
            // "" and stored, so later calls see an empty string.
            val = Html.fromHtml(this.description).toString();
        } else {
            if (this.description == null) {
                this.description = "";
            }
            val = this.description;
        }
        return val;
    }

    public RssFeed getFeed() {
        return this.feed;
    }

    public String getImageLink() {
        try {
            // Captures the first <img> tag whose src value is in single or double quotes.
            String patternStr = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(this.description);
            StringBuffer stringBuffer = new StringBuffer();
            if (matcher.find()) {
                stringBuffer.append(matcher.group());
            }
            if (stringBuffer.length() > 0) {
                String istr = stringBuffer.toString();
                // The URL is cut from just after src=" to the end of the first ".png" in the tag,
                // or else the first ".jpg".
                int index = istr.indexOf(".png");
                if (index == -1) {
                    index = istr.indexOf(".jpg");
                }
                index += 4;
                istr = istr.substring(istr.indexOf("src=\"") + 5, index);
                if (istr.contains("../") || istr.startsWith("/")) {
                    String tmpRSSURL = RSSListView._RSSURL;
                    // The image keeps the feed's own scheme and host.
                    int hostStart = tmpRSSURL.indexOf("://") + 3;
                    String hostName = tmpRSSURL.substring(hostStart , tmpRSSURL.length());
                    String x = istr.replace("../", "");
                    if (x.startsWith("/")) {
                        istr = tmpRSSURL.substring(0, hostStart) + hostName.substring(0 , hostName.indexOf("/")) + x;
                    } else {
                        istr = tmpRSSURL.substring(0, hostStart) + hostName.substring(0 , hostName.indexOf("/")) + "/" + x;
                    }
                }
                if (!istr.contains("://"))
                    istr = "http://" + istr;
                istr = istr.replace("src=", "");
                istr = istr.replace("'", "");
                return this.imageLink = istr;
            }
        } catch (Exception e) {
        }

        // With no match, or on any exception such as a null description, the last stored imageLink
        // is returned, which may be null.
        return this.imageLink;
    }

    public String getLink() {
        return this.link;
    }

    public Date getPubDate() {
        return this.pubDate;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeed(RssFeed feed) {
        this.feed = feed;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Parses the date string of the rss entry. Some rss feeds have date
     * strings in different formats, so each known format is tried in turn.
     */
    public void setPubDate(String pubDate) {
        // Formats are tried from most to least complete: weekday with zone, weekday without zone,
        // then no weekday. If all three fail, pubDate keeps its previous value.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            this.pubDate = sdf.parse(pubDate);

        } catch (ParseException e) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
            try {
                this.pubDate = sdf2.parse(pubDate);
            } catch (ParseException e1) {
                SimpleDateFormat sdf3 = new SimpleDateFormat(
                        "dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                try {
                    this.pubDate = sdf3.parse(pubDate);
                } catch (ParseException e2) {
                    e1.printStackTrace();
                }
            }
        }

    }

    public void setPubDate(Date date) {
        this.pubDate = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parcelable requires this public static CREATOR. RssItemCreator rebuilds items through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new RssItemCreator();

    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into one Bundle so the Parcel constructor can read them back by key. The
        // feed is nested as a Parcelable.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", link);
        bundle.putSerializable("pubDate", pubDate);
        bundle.putString("description", description);
        bundle.putString("content", content);
        bundle.putString("imageLink", imageLink);
        bundle.putParcelable("feed", feed);
        dest.writeBundle(bundle);
    }
}
