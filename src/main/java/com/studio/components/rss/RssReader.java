/*
 * Parses RSS XML into an RssFeed with a SAX parser driven by RssHandler. All three read overloads
 * lead to the InputStream one. The String form encodes the text as UTF-8 bytes, and the URL form
 * opens the stream and closes it in a finally block.
 */
package com.studio.components.rss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssReader {

    /**
     * Takes an InputStream and does its magic using the RssHandler.
     */
    public static RssFeed read(InputStream stream)
            throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory
                    .newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlreader = parser.getXMLReader();
            // feeds come from the network, so external entities are not resolved
            disableFeature(xmlreader, "http://xml.org/sax/features/external-general-entities");
            disableFeature(xmlreader, "http://xml.org/sax/features/external-parameter-entities");
            RssHandler rssHandler = new RssHandler();
            InputSource input = new InputSource(stream);
            xmlreader.setContentHandler(rssHandler);
            xmlreader.parse(input);
            // The handler builds the feed while parse runs, so getResult is read only after parse
            // returns.
            return rssHandler.getResult();
        } catch (ParserConfigurationException e) {
            // is thrown if parser settings are bad -> can't help it
            throw new SAXException();
        }
    }

    /**
     * Unknown or unsupported features raise SAXException subclasses. Ignoring them lets parsing go
     * on with the parser's default for that feature.
     */
    private static void disableFeature(XMLReader reader, String feature) {
        try {
            reader.setFeature(feature, false);
        } catch (SAXException e) {
            // the parser does not know this feature
        }
    }

    public static RssFeed read(String xml) throws IOException, SAXException {

        InputStream stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        return read(stream);
    }

    public static RssFeed read(URL url) throws IOException, SAXException {
        InputStream stream = url.openStream();
        try {
            return RssReader.read(stream);
        } finally {
            stream.close();
        }
    }
}
