/*
 * Wraps an HTTP request so that its result reaches a ResponseListener, and builds the request's
 * query string from QueryParam objects. Each instance registers itself as its own callback, so
 * onResponse passes the result to the listener. When that call carries a message, onResponse also
 * stores it in a static field that later downloaders copy as their previous response. A static
 * counter, shared by every downloader, gates showMessageOnce: after it shows one message, later
 * calls show nothing until a completed read or resetCounter sets the counter back to 0.
 */
package com.studio.download;

import android.app.Activity;

import com.base.network.HttpResponse;
import com.base.network.RequestCallback;
import com.studio.FirstPage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Vector;

public class BaseDownloader extends HttpResponse implements RequestCallback {
    /**
     * Shared by all downloaders. showMessageOnce displays a message only while this is 0 or less.
     */
    protected static int activeRequests = 0;
    /**
     * Static, so the last non-null message from any request is handed to every downloader built
     * afterwards.
     */
    private static String lastResponse;
    private ResponseListener listener;

    /**
     * Passes an empty parameter list, so params becomes the empty string.
     */
    public BaseDownloader(String url, int method, Activity ctx, ResponseListener listener) {
        this(url, method, ctx, listener, new Vector<QueryParam>());
    }

    public BaseDownloader(String url, int method, Activity ctx, ResponseListener listener, Vector<QueryParam> queryVec) {
        super(url, method, ctx);
        String query = BaseDownloader.buildQuery(queryVec);
        params = query;
        this.listener = listener;
        // Registering itself as callback is what routes the finished request into onResponse
        // below.
        callback = this;
        // Copied at construction, so a message stored later does not reach this instance.
        previousResponse = lastResponse;
        if (method == 1)
            System.out.println("uuuuu : " + url + "?POST:" + query);
        else
            System.out.println("uuuuu : " + url + "?" + query);
    }

    /**
     * Defaults to method 1, the value the main constructor logs as POST.
     */
    public BaseDownloader(String url, Activity ctx, ResponseListener listener) {
        this(url, 1, ctx, listener);
    }

    @Override
    protected String readResponse(HttpURLConnection connection, InputStream in) throws IOException {
        String value = super.readResponse(connection, in);
        // Runs only after super returns, so a read that throws leaves the counter as it was.
        activeRequests = 0;
        return value;
    }

    @Override
    public final void onResponse(HttpResponse response, String result, String message) {
        // A null message keeps the previously stored one.
        if (message != null)
            lastResponse = message;
        this.listener.onRequestComplete(response, result);
    }

    /**
     * Prefixes each pair with '&' and drops the first character: for a=1 and b="x y" the builder
     * holds &a=1&b=x+y and the result is a=1&b=x+y. Null or empty input gives "".
     */
    public static String buildQuery(Vector<QueryParam> queryVec) {
        StringBuilder builder;
        if (queryVec != null) {
            builder = new StringBuilder();
            for (QueryParam param: queryVec)
                builder.append("&" + param.toString());
            if (builder.length() > 0)
                return builder.substring(1);
            else
                return "";

        }
        return "";
    }

    public static void showMessageOnce(String message, FirstPage firstPage) {
        if (activeRequests <= 0) {
            activeRequests++;
            firstPage.showMessage(message);
        }
    }

    public static void resetCounter() {
        activeRequests = 0;
    }
}
