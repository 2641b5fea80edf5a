/*
 * Album pager that decodes each image by file name through StyleFiles with the owner's FirstPage
 * as context; page number and page count do not affect loading.
 */
package com.studio.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.base.element.view.AlbumePagerView;
import com.studio.media.StyleFiles;

final class ImageAlbumPagerView extends AlbumePagerView {
    final PageBuilder owner;

    ImageAlbumPagerView(PageBuilder owner, Activity ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    protected final Bitmap loadImage(String fileName, int pageNum, int totalPages) {
        return StyleFiles.loadBitmap(fileName, owner.firstPage);
    }
}
