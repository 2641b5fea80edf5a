package com.studio.components;

import com.base.utils.storage.BootPrefs;
import com.studio.download.ResponseListener;
import com.studio.media.StyleFiles;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the downloaded list, caches it, and falls back to the cache when the download returned
 * nothing or no JSON array.
 */
final class ListLoadCallback implements ResponseListener {
   final GalleryListView parent;

   ListLoadCallback(GalleryListView parent) {
      this.parent = parent;
   }

   @Override
   public final void onRequestComplete(com.base.network.HttpResponse response, String content) {
      response.finish();
      // There is one cache file per page, for example page id 7 gives "galleryList7.sto" in the
      // data dir.
      String cachePath = BootPrefs.getStorageDir(this.parent.activity) + "galleryList" + this.parent.fragment.getPageId() + ".sto";
      // store a fresh list that parses, or fall back to the cached copy
      String fresh = content;
      if(content == null || content.length() == 0) {
         content = BootPrefs.readFile(cachePath);
         if(content == null) {
            // With no fresh content and no cached file, items stay as they were.
            return;
         }
      }

      try {
         this.parent.items = new JSONArray(content);
         // only a fresh body is cached, once it parses
         if(content == fresh) {
            StyleFiles.saveFileAsync(cachePath, content);
         }
         // notifyDataSetChanged must run on the UI thread, so the refresh is posted there.
         this.parent.activity.runOnUiThread(new AdapterRefreshTask(this));
      } catch (JSONException e) {
         // Malformed JSON leaves the previous items in place; a fresh body that does not parse
         // falls back to the cached copy.
         e.printStackTrace();
         if(content == fresh) {
            this.onRequestComplete(response, null);
         }
      }
   }
}
