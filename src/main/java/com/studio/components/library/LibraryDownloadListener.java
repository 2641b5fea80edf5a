/*
 * Completes a library download. The zip at sourcePath is unpacked into the style cache directory
 * and its files are registered in the search table under the page's library id. Styles are then
 * reloaded from foundation.sto and library info is requested again through
 * GridLibrary.getLibraryInfo. A null or empty path shows the internet error message instead.
 */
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

final class LibraryDownloadListener implements ResponseListener {
    final GridLibrary library;

    LibraryDownloadListener(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void onRequestComplete(HttpResponse extras, String sourcePath) {
        extras.close();
        if (sourcePath != null && sourcePath.length() > 0) {
            String destinationPath = StyleFiles.getCacheDir(library.page);
            File dir = new File(destinationPath);
            // The cache directory is created first so extraction has somewhere to write.
            if (!dir.isDirectory())
                dir.mkdirs();
            ZipExtractor extractor = new ZipExtractor(sourcePath, destinationPath, library.page);
            extractor.extract();
            SearchTable.getInstance(library.page).importDownloads(extractor.files, library.page, library.page.libraryId);
            StyleCache.getInstance(library.page).loadStyles("foundation.sto", library.page);
            GridLibrary.getLibraryInfo(library);
        } else {
            Resources resources = library.page.getResources();
            library.page.showMessage(resources.getString(StringIds.internet_error));
        }
    }
}
