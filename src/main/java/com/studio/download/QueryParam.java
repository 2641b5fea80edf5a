/*
 * Holds one name/value pair and renders it as name=value, with the value URL-encoded as UTF-8, for
 * buildQuery to join with '&'.
 */
package com.studio.download;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class QueryParam {
    public String name;
    public String value;

    public QueryParam(String key, String value) {
        this.name = key;
        this.value = value;
    }

    @Override
    public String toString() {
        String query;
        try {
            // The name is not encoded; a space in the value becomes '+'.
            query = this.name + "=" +
                    URLEncoder.encode(this.value, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            query = this.name + "=" +
                    this.value;
        }
        return query;
    }
}
