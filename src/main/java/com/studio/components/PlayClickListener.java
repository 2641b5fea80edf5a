/*
 * Handles the download button. It builds a cache path from the item's "f" value plus ".mp4", plays
 * that file if it is already on disk, and otherwise downloads the item's video link to that path
 * first. DownloadCallback then calls playVideo with the saved path, or shows an internet error.
 */
package com.studio.components;

import android.content.Intent;
import android.view.View;

import com.studio.download.FileDownloader;
import com.studio.media.AnimationKeys;
import com.studio.media.StyleFiles;

import java.io.File;

import org.json.JSONObject;

final class PlayClickListener implements View.OnClickListener {
   final ItemDetailView parent;

   PlayClickListener(ItemDetailView parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      JSONObject item = (JSONObject)this.parent.fragment.getHost().params.get("key");
      String url = StyleFiles.getStringOr(item, AnimationKeys.videoLinkKey, "");
      // Only spaces are percent-encoded; every other character in the link passes through
      // unchanged.
      url = url.replace(" ", "%20");
      String fileName = StyleFiles.getStringOr(item, "f", "") + ".mp4";
      // Expected size from the item's "l" field, handed to the downloader.
      int totalSize = StyleFiles.getIntSafe(item, "l");
      String filePath = StyleFiles.getCacheDir(this.parent.activity) + fileName;
      // play the local copy if present, otherwise download it first
      if((new File(filePath)).exists()) {
         this.playVideo(filePath);
      } else {
         FileDownloader downloader = new FileDownloader(url, this.parent.activity, fileName, new DownloadCallback(this));
         downloader.totalSize = totalSize;
         downloader.filePath = filePath;
         downloader.prepare();
         downloader.start();
      }
   }

   final void playVideo(String path) {
      Intent intent = new Intent(this.parent.activity, Activity_VideoView.class);
      intent.putExtra("link", "file://" + path);
      this.parent.activity.startActivity(intent);
   }
}
