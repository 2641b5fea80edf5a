package com.studio.download;

import com.base.network.HttpResponse;

public interface ResponseListener {
    /**
     * Called from onResponse with the finished response and its URL.
     */
    public void onRequestComplete(HttpResponse response, String url);
}
