package com.studio.components.rss;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds an RssFeed from RSS 2.0 markup: one RssItem per item element, with its title, link,
 * description, content:encoded, pubDate and the url of its enclosure as the image link.
 */
public class RssHandler extends DefaultHandler {

    private final RssFeed feed = new RssFeed();
    private RssItem item;
    private final StringBuilder text = new StringBuilder();

    public RssFeed getResult() {
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if (qName.equals("item"))
            item = new RssItem();
        else if (item != null && qName.equals("enclosure"))
            item.setImageLink(attributes.getValue("url"));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    /**
     * Elements outside an item (the channel's own title, link, ...) are skipped.
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null)
            return;
        String value = text.toString().trim();
        if (qName.equals("item")) {
            feed.getRssItems().add(item);
            item = null;
        } else if (qName.equals("title"))
            item.setTitle(value);
        else if (qName.equals("link"))
            item.setLink(value);
        else if (qName.equals("description"))
            item.setDescription(value);
        else if (qName.equals("content:encoded"))
            item.setContent(value);
        else if (qName.equals("pubDate"))
            item.setPubDate(value);
    }
}
