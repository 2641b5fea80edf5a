package com.studio.components.rss;

import android.graphics.Bitmap;

/**
 * Stores the bitmap under imageGroupCode lowercased + "-" + position, e.g. "16ss-3".
 * RSSListView.onItemClick passes the same form as the detail image.
 */
final class CacheImageRunnable implements Runnable {

    private final int position;
    private final Bitmap bitmap;

    /**
     * Save the bitmap in the cache.
     *
     * @param position location in the rss list
     * @param bmp      image to save in the cache
     */
    CacheImageRunnable(RSSAdapter adapter, int position, Bitmap bmp) {
        this.adapter = adapter;
        this.position = position;
        this.bitmap = bmp;
    }

    @Override
    public final void run() {
        try {
            // If interrupted during the pause, the bitmap is not cached.
            Thread.sleep(10);
            adapter.imageCache.putBitmap(adapter.imageGroupCode.toLowerCase()
                    + "-" + this.position, bitmap);
        } catch (InterruptedException e) {
        }
    }

    final RSSAdapter adapter;

}
