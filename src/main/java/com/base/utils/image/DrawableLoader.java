package com.base.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Decodes bitmaps from files and from the app's assets, and saves them.
 */
public final class DrawableLoader {

	private DrawableLoader() {
	}

	public static Bitmap loadFromPath(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Null when there is no such asset.
	 */
	public static Bitmap loadFromAssets(String name, Context context) {
		try {
			InputStream in = context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Downloads and decodes the image at the address; null when it cannot be had. Call it off the
	 * UI thread.
	 */
	public static Bitmap loadBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Saves the bitmap as a JPEG file named name in folder dir (ending with '/'); returns its path,
	 * or null when it cannot be written.
	 */
	public static String saveBitmap(Bitmap bitmap, String name, String dir) {
		try {
			FileOutputStream out = new FileOutputStream(dir + name);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return dir + name;
		} catch (IOException e) {
			return null;
		}
	}
}
