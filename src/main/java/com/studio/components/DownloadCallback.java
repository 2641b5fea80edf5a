package com.studio.components;

import com.studio.StringIds;
import com.studio.download.ResponseListener;

/**
 * Plays the downloaded file or reports a network error.
 */
final class DownloadCallback implements ResponseListener {
   final PlayClickListener parent;

   DownloadCallback(PlayClickListener parent) {
      this.parent = parent;
   }

   /**
    * @param response the finished request
    * @param filePath path of the downloaded file, empty or null on failure
    */
   @Override
   public final void onRequestComplete(com.base.network.HttpResponse response, String filePath) {
      // The response is finished before branching, on both success and failure.
      response.finish();
      // A null path, or one shorter than two characters, counts as a failed download.
      if(filePath != null && filePath.length() > 1) {
         this.parent.playVideo(filePath);
      } else {
         this.parent.parent.activity.showMessage(this.parent.parent.activity.getString(StringIds.internet_error));
      }
   }
}
