package com.base.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps on disk, one file per key in a folder of the app's cache directory, so they can
 * be shown again without the network.
 */
public class ImageCache {

	private final File folder;
	private final Bitmap.CompressFormat format;

	public ImageCache(Context context, String dirName, Bitmap.CompressFormat format) {
		folder = new File(context.getCacheDir(), dirName);
		folder.mkdirs();
		this.format = format;
	}

	/**
	 * Stores the bitmap under the key; a null bitmap removes what the key held.
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		File file = new File(folder, key);
		if (bitmap == null) {
			file.delete();
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(format, 90, out);
			out.close();
		} catch (IOException e) {
			file.delete();
		}
	}

	/** The bitmap kept under the key, or null. */
	public Bitmap getBitmap(String key) {
		try {
			FileInputStream in = new FileInputStream(new File(folder, key));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
