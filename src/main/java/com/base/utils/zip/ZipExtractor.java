/*
 * Unpacks the zip at zipPath into destDir, reading it entry by entry with a ZipInputStream and
 * adding each written file's path to files. The constructor only stores the two paths, and extract
 * does all the work.
 */
package com.base.utils.zip;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, replacing files of the same name.
 */
public final class ZipExtractor {

	/** Paths of the files unpacked. */
	public final Vector files = new Vector();
	private final String zipPath;
	private final String destDir;

	public ZipExtractor(String zipPath, String destDir, Context context) {
		this.zipPath = zipPath;
		this.destDir = destDir;
	}

	/**
	 * A damaged zip stops the unpacking.
	 */
	public void extract() {
		try {
			File dest = new File(destDir);
			ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// Entry names are joined to dest as they are given, so nested names land in
				// matching subfolders.
				File file = new File(dest, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made first because an entry's folder may come later in the
				// zip or not at all.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int read;
				while ((read = in.read(buffer)) != -1)
					out.write(buffer, 0, read);
				out.close();
				files.add(file.getPath());
			}
			in.close();
		} catch (IOException e) {
			// The IOException ends the loop, but the files already written stay on disk and their
			// paths stay in files.
			e.printStackTrace();
		}
	}
}
