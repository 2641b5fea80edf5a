/*
 * Loads one list row's image off the UI thread. doInBackground fetches the bitmap from url.
 * onPostExecute stores it in the adapter's bitmap map and cache under the row position, then swaps
 * the progress wheel for the image or, on failure, a placeholder drawable.
 */
package com.studio.components.rss;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.element.progress.ProgressWheel;
import com.base.utils.image.DrawableLoader;
import com.studio.DrawableIds;

final class ImageLoadTask extends AsyncTask {


    public ImageLoadTask(RSSAdapter adapter, ImageView iv, String url,
                         ProgressWheel progressBar, int pos) {
        this.adapter = adapter;
        imageView = iv;
        this.url = url;
        progress = progressBar;
        position = pos;
        // The wheel becomes visible as soon as the task is built, before it executes.
        progress.setVisibility(View.VISIBLE);
    }

    protected final Object doInBackground(Object... params) {
        return DrawableLoader.loadBitmap(url);
    }

    protected final void onPostExecute(Object loaded) {
        Bitmap result = (Bitmap) loaded;
        super.onPostExecute(result);

        // Saves the image in a hash map.
        adapter.bitmapHashMap.put(position, result);

        // cache the image
        adapter.saveImageInCache(position, result);

        LinearLayout.LayoutParams layoutParams = adapter.getLayoutParam();

        imageView.setLayoutParams(layoutParams);// Sets the parameters.
        progress.setVisibility(View.GONE);
        // A null bitmap is still put in the map and passed to the cache above. Only the view falls
        // back to the rss drawable.
        if (result == null)// The image was not found!
            imageView.setBackgroundDrawable(adapter.context.getResources()
                    .getDrawable(DrawableIds.rss));
        else {
            imageView.setImageBitmap(result);
        }
    }

    public String url;
    private int position;
    private ImageView imageView;
    private ProgressWheel progress;
    final RSSAdapter adapter;
}
