package com.studio.download;

import com.base.network.RequestCallback;
import com.studio.FirstPage;

/**
 * Adds no behaviour of its own. It passes the FirstPage as the context of a DialogDownloader.
 */
public final class FirstPageDownloader extends DialogDownloader implements RequestCallback {
    public FirstPageDownloader(String url, FirstPage ctx, ResponseListener listener) {
        super(url, ctx, listener);
    }
}
