/*
 * Builds the list of downloadable sounds on a worker thread. run queries the search table for
 * chapter records in the activity's language. It adds each record as a cached style file, or by
 * file name when the file is not cached, and passes the list to parseSoundFiles. That method reads
 * each file's text, cuts out the JSON object around the first playSound entry and adds an item for
 * each one that has an update link. Both stages end by posting an adapter refresh to the UI
 * thread.
 */
package com.studio.components.library;

import java.io.File;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import com.studio.data.SearchRecord;
import com.studio.data.SearchTable;
import com.studio.media.StyleFiles;

final class SoundFileScanner implements Runnable {
	
	final DownloadScanTask task;

	SoundFileScanner(DownloadScanTask downloadScanTask) {
		task = downloadScanTask;
	}

	/**
	 * Returns the attributes' fileName; when that names a .sto style file, the name is read from
	 * that file's JSON instead. Any JSON error gives "".
	 */
	private String readFileName(JSONObject attributes) {
		String str = "";
		try {
			str = attributes.getString("fileName");
			if (str.endsWith(".sto")) {
				String otherFile = StyleFiles.readStyleFile(str, task.listView.activity);
				str = new JSONObject(otherFile).getString("fileName");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}

		return str;
	}

	private void parseSoundFiles(Vector files) {
		task.listView.loadingDialog.setTotal(files.size());

		int i = 0;
		for (Object obj : files) {
			String name = "";
			JSONObject jsonObj;
			String content = "";

			// The list view's ready flag stops the scan early; run clears it before the scan
			// starts.
			if (this.task.listView.ready) {
				break;
			}
			this.task.listView.loadingDialog.setCurrent(i);
			i++;
			Class objType = obj.getClass();
			if (File.class == objType) {
				name = ((File) obj).getName();
				content = StyleFiles.readFileText(name,
						this.task.listView.activity);
			} else {
				name = obj.toString();
				// A name with the "download:" prefix is read as a file once the prefix is dropped;
				// any other name is read from the assets.
				if (name.startsWith("download:")) {
					content = StyleFiles.readFileText(
							name.replace("download:", ""),
							this.task.listView.activity);
				} else {
					content = StyleFiles.readAssetText(name,
							this.task.listView.activity);
				}
			}
			if (content != null) {

				int paramsIndex = content.indexOf("\"type\":\"playSound\"");
				// find First {
				if (paramsIndex >= 0) {
					// Walks back from the match while counting braces: a '}' adds one and a '{'
					// takes one away. The first '{' that makes the count negative starts the
					// enclosing object. In {"a":{},"type":"playSound" the inner {} cancels out, so
					// the walk stops at the outer '{'.
					int i1 = 0;
					int i2 = paramsIndex;
					while (true) {
						char ch = content.charAt(i2);
						if (ch == '}') {
							i1++;
						} else if (ch == '{') {
							i1--;
						}
						if (i1 < 0) {
							break;
						}
						i2--;
					}

					// The object is cut right after the type entry and closed with "}", so only
					// the keys before it, such as attributs, survive.
					String jsonParams = content.substring(i2, paramsIndex
							+ "\"type\":\"playSound\"".length())
							+ "}";
					try {
						jsonObj = new JSONObject(jsonParams);
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}
					try {
						jsonObj = jsonObj.getJSONObject("attributs");
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}

					SoundItem soundItem = new SoundItem(task.listView);
					soundItem.updateLink = StyleFiles.getStringOr(jsonObj,
							"updateLink", "");

					// Items without an update link are skipped.
					if (soundItem.updateLink != null
							&& soundItem.updateLink.length() > 0) {
						soundItem.head = StyleFiles.getStringOr(jsonObj,
								"head", "");
						soundItem.title = StyleFiles.getStringOr(jsonObj,
								"title", "");
						soundItem.fileId = name.replace(".sto", "");
						soundItem.fileName = readFileName(jsonObj);
						this.task.listView.addItem(soundItem);
					}
				}
			}
		}

		this.task.listView.loadingDialog.dismiss();
		this.task.listView.activity.runOnUiThread(new ScanProgressNotifier(
				this));
	}

	@Override
	public final void run() {
		Vector files = new Vector();
		task.listView.ready = false;

		Vector selectedPages = SearchTable.getInstance(this.task.listView.activity)
				.query(
						"fieldKey like '%" + SearchRecord.chapterPrefix
								+ this.task.listView.activity.language + "'");

		String cacheDir = StyleFiles.getCacheDir(this.task.listView.activity);
		for (Object rec : selectedPages) {
			SearchRecord record = (SearchRecord) rec;

			String filenameWithId = record.searchId + ".sto";
			String path = cacheDir + filenameWithId;

			File file = new File(path);
			// Style files already in the cache are added as files,
			// the others only by their name.
			if (file.exists())
				files.addElement(file);
			else {
				files.addElement(filenameWithId);
			}
		}
		this.parseSoundFiles(files);
		this.task.listView.activity
				.runOnUiThread(new ScanCompleteNotifier(this));
	}
}
