package com.base.utils.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the app keeps its files, and plain UTF-8 reading and writing of them.
 */
public final class BootPrefs {

	private BootPrefs() {
	}

	/**
	 * The app's private files folder, ending with '/'.
	 */
	public static String getDataRoot(Context context) {
		return context.getFilesDir().getPath() + "/";
	}

	/** Where downloads are kept until they are used, ending with '/'. */
	public static String getStorageDir(Context context) {
		return getDataRoot(context);
	}

	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Null when the file cannot be read.
	 */
	public static String readFile(String path) {
		try {
			return readStream(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Null when there is no such asset.
	 */
	public static String readAsset(String name, AssetManager assets) {
		try {
			return readStream(assets.open(name));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Writes content as UTF-8 to path, replacing the file.
	 */
	public static void saveFile(String content, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		in.close();
		return out.toString("UTF-8");
	}
}
