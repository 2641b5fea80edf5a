package com.studio.components.library;

import java.io.File;

import android.content.res.Resources;

import com.base.utils.zip.ZipExtractor;
import com.studio.download.ResponseListener;
import com.studio.StringIds;
import com.studio.data.SearchTable;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.base.network.HttpResponse;

/**
 * After a download, the archive is unpacked into the cache dir, the extracted files are indexed,
 * styles are reloaded, and the library info is fetched again.
 */
final class LibraryDownloadListener implements ResponseListener {
    final GridLibrary library;

    LibraryDownloadListener(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void onRequestComplete(HttpResponse extras, String sourcePath) {
        extras.close();
        if (sourcePath != null && sourcePath.length() > 0) {
            String destinationPath = StyleFiles.getCacheDir(library.activity);
            File dir = new File(destinationPath);
            if (!dir.isDirectory())
                dir.mkdirs();
            ZipExtractor extractor = new ZipExtractor(sourcePath, destinationPath, library.activity);
            extractor.extract();
            // Indexes exactly the files this extractor produced, under the activity's libraryId.
            SearchTable.getInstance(library.activity).importDownloads(extractor.files, library.activity, library.activity.libraryId);
            StyleCache.getInstance(library.activity).loadStyles("foundation.sto", library.activity);
            // Styles are reloaded before the info request, which then reads from the cache.
            GridLibrary.getLibraryInfo(library);
        } else {
            Resources resources = library.activity.getResources();
            library.activity.showMessage(resources.getString(StringIds.internet_error));
        }
    }
}
