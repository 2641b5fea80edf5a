package com.studio.download;

import com.base.network.HttpResponse;

public interface ResponseListener {
    /**
     * Called from onResponse with the finished response and its result: the body, or the path of
     * the saved file; null when the request failed.
     */
    public void onRequestComplete(HttpResponse response, String result);
}
