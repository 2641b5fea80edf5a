package com.studio.components;

import com.base.element.dialog.DownloadProgressDialog;
import com.studio.data.SearchRecord;
import com.studio.data.SearchTable;
import com.studio.media.StyleFiles;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchTask implements Runnable {
	final SearchStartClickListener owner;
	private final String query;
	private final DownloadProgressDialog progressDialog;
	/**
	 * Query length as counted by the click handler; addMatches uses it as the width of the matched
	 * text when cutting snippets.
	 */
	private final int length;

	SearchTask(final SearchStartClickListener instance, final String searchQuery, final DownloadProgressDialog dialog,
			final int len) {
		owner = instance;
		query = searchQuery;
		progressDialog = dialog;
		length = len;
	}

	/**
	 * Returns SearchMatch entries for one file's text. The vector is empty when a filter excludes
	 * the file, the text is skippable, the query is absent, or the JSON does not parse. With Title
	 * selected only files containing an "isSection" key are kept, with Content only files without
	 * one, and with neither both kinds are kept.
	 */
	private Vector collectMatches(String content, String fileName,
			String query) {
		Vector matches;
		boolean skipFile = false;
		if (owner.searchView.titleButton.isSelected()) {
			if (SearchView.indexOfText(content, "\"isSection\"") < 0) {
				skipFile = true;
			}
		}
		if (owner.searchView.contentButton.isSelected()) {
			if (SearchView.indexOfText(content, "\"isSection\"") >= 0) {
				skipFile = true;
			}
		}
		if (skipFile) {
			matches = new Vector();
		} else {
			matches = new Vector();
			if (!isSkippable(content)) {
				// A plain text scan runs first, so a file that never contains the query is not
				// parsed as JSON.
				int pos = SearchView.indexOfText(content, query);
				if (pos >= 0) {
					try {
						JSONObject json = new JSONObject(content);
						int[] index = new int[] {0};
						// The page name is the file name without .sto; for example, intro.sto
						// gives intro.
						String sectionName = fileName.replace(".sto", "");
						JSONObject root = json.getJSONObject("content");
						walkJson(root, matches, index, sectionName, query, 0);
					} catch (JSONException e) {
					}
				}
			}
		}
		return matches;
	}

	/**
	 * Reads each queued file (a cached File through readFileText, an asset name through
	 * readAssetText) and turns every occurrence of the query, in every matched label, into a
	 * SearchState. updateProgress receives 0 before the first file, 1 before the second, and so
	 * on.
	 */
	private void addMatches(String query, int len,
			DownloadProgressDialog dlg, Vector matches) {
		int itemCount = 0;
		Iterator iter = matches.iterator();
		while (iter.hasNext() && !owner.cancelled) {
			dlg.updateProgress(itemCount);
			itemCount++;
			Object match = iter.next();
			String content;
			String filename;
			Class clazz = match.getClass();
			if (File.class == clazz) {
				filename = ((File) match).getName();
				content = StyleFiles.readFileText(
						filename,
						owner.searchView.page);
			} else {
				filename = match.toString();
				content = StyleFiles.readAssetText(
						filename,
						owner.searchView.page);
			}
			Vector fileMatches = collectMatches(content,
					filename, query);
			// The number of spaces in the query is passed to findBreak when it picks the end of
			// the span in the section text.
			char[] chars = query.toCharArray();
			int spaceCount = 0;
			for (char c : chars) {
				if (c == ' ') {
					spaceCount++;
				}
			}
			Iterator innerIter = fileMatches.iterator();
			while (innerIter.hasNext()) {
				SearchMatch sectionMatch = (SearchMatch) innerIter.next();
				String sectionText = sectionMatch.text;
				int startIndex = SearchView.indexOfText(sectionText,
						query);
				int textLen = sectionText.length();
				// Cancellation is checked before each file, section and occurrence, so a cancel
				// takes effect mid-file.
				if (owner.cancelled) {
					break;
				}
				// One result per occurrence, with a snippet of surrounding text
				while (!owner.cancelled) {
					SearchState state = new SearchState(
							owner.searchView);
					// The snippet keeps preCount characters on each side of the hit. For example,
					// with preCount 20, a 4-character query and a hit at 50 in a 100-character
					// text, it takes characters 30 to 74 and adds "..." before and after. For a
					// hit at 5, from is -15, so replacedLen becomes 5, the snippet starts at 0 and
					// gets no leading dots.
					int from = startIndex - SearchView.preCount;
					int preVal = SearchView.preCount;
					String prefix = "...";
					int to = startIndex + len + preVal;
					int replacedLen = SearchView.preCount;
					String suffix = "...";
					if (from < 0) {
						replacedLen += from;
						from = 0;
						prefix = "";
					}
					if (to > textLen) {
						to = textLen;
						suffix = "";
					}
					state.label = prefix
							+ sectionText.substring(from, to).replace('\r', ' ')
									.replace('\n', ' ') + suffix;
					state.pageId = sectionMatch.section;
					state.position = sectionMatch.index;
					state.itemIndex = sectionMatch.depth;
					state.row = sectionMatch.depth;
					state.column = sectionMatch.index;
					state.highlightBgColor = owner.searchView.highlightBgColor;
					state.highlightTextColor = owner.searchView.highlightTextColor;
					state.start = StyleFiles.findLineStart(sectionText,
							startIndex);
					state.end = StyleFiles.findBreak(sectionText,
							startIndex + 1, spaceCount);
					// valLen is where the hit sits inside the label: the prefix length plus the
					// characters kept before the hit. In the examples above that is 3 + 20 = 23,
					// or 0 + 5 = 5. The highlight end is start + (state.end - state.start), so its
					// width equals the span found in the section text.
					int afterMatch = startIndex + len;
					int startPos = prefix.length();
					int valLen = replacedLen + startPos;
					int pos = com.base.utils.string.StringUtil.indexOf(
							state.label, query, valLen);
					int start = StyleFiles.findLineStart(
							state.label, pos);
					int start2 = state.end + start;
					int origStart = state.start;
					int end = start2 - origStart;
					SearchHighlight highlight = new SearchHighlight(
							owner.searchView, start, end,
							owner.searchView.highlightTextColor);
					highlight.bold = false;
					state.items.add(highlight);
					owner.searchView.results.add(state);
					// The search resumes just past the current hit, so overlapping hits are not
					// reported; a result below 1 ends the loop.
					startIndex = com.base.utils.string.StringUtil.indexOf(sectionText,
							query, afterMatch);
					if (startIndex <= 0) {
						break;
					}
				}
			}
			// After the tenth file, a refresh is posted so the results found so far appear while
			// the search continues.
			if (itemCount == 10) {
				Runnable progressUpdater = new SearchProgressTask(this);
				owner.searchView.page
						.runOnUiThread(progressUpdater);
			}
		}
		// The done task is posted even after a cancel, so results gathered before the cancel still
		// appear.
		Runnable done = new SearchDoneTask(this);
		owner.searchView.page.runOnUiThread(done);
	}

	/**
	 * Parses one page and adds its nextPageId chain to dest through collectPages. An unreadable
	 * file or invalid JSON adds nothing.
	 */
	private void loadFileMatches(String filename, Vector dest) {
		String content = StyleFiles.readStyleFile(filename
				+ ".sto", owner.searchView.page);
		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				JSONObject root = json
						.getJSONObject("content");
				collectPages(root, dest);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Queues every cached .sto file as a File, then every bundled .sto asset that has no cached
	 * copy, as a plain name.
	 */
	private void listAllFiles(Vector dest) {
		File cacheFile = new File(
				StyleFiles.getCacheDir(owner.searchView.page));
		File[] files = cacheFile.listFiles();
		if (files != null) {
			int len = files.length;
			int i = 0;
			while (i < len) {
				File f = files[i];
				if (f.getAbsolutePath().endsWith(".sto")) {
					dest.addElement(f);
				}
				i++;
			}
		}
		try {
			String[] assetList = owner.searchView.page.getAssets().list(
					"");
			int i = 0;
			int len = assetList.length;
			while (i < len) {
				String asset = assetList[i];
				if (asset.endsWith(".sto")) {
					boolean assetLoaded = false;
					if (files != null) {
						int flen2 = files.length;
						int fi = 0;
						while (true) {
							if (fi >= flen2) {
								break;
							}
							File f = files[fi];
							// A cached copy takes the place of the bundled asset with the same
							// name, so each page is read once and the cached copy is used.
							if (f.getAbsolutePath().endsWith("/" + asset)) {
								assetLoaded = true;
								break;
							}
							fi++;
						}
					}
					if (assetLoaded == false) {
						dest.addElement(asset);
					}
				}
				i++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the SQL condition text passed to SearchTable.query, which matches page titles
	 * containing the lowercased query, and queues one file for each record returned.
	 */
	private void queryDatabase(Vector dest, String query) {
		// Single quotes are doubled so the query stays inside the SQL string literal
		String lowerQuery = query.toLowerCase(Locale.ENGLISH).replace("'", "''");
		String baseDir = StyleFiles.getCacheDir(owner.searchView.page);
		// With Content selected, only the chapterPrefix key with the page's suffix matches; with
		// Title, only the textPrefix key. With neither, any key ending in the suffix matches.
		String baseFilter = owner.searchView.contentButton
				.isSelected() ? "(fieldKey='" + SearchRecord.chapterPrefix
				+ owner.searchView.page.fieldKeySuffix + "') AND "
				: owner.searchView.titleButton.isSelected() ? "(fieldKey='"
						+ SearchRecord.textPrefix
						+ owner.searchView.page.fieldKeySuffix + "') AND "
						: "(fieldKey like '%"
								+ owner.searchView.page.fieldKeySuffix
								+ "') AND ";
		String titleClause = baseFilter
				+ " (title like '%"
				+ lowerQuery + "%') ";
		String justTitle;
		// A positive count appends "limit 0,count"; for example, a count of 50 returns at most 50
		// records.
		justTitle = owner.searchView.count > 0 ? titleClause + "limit 0,"
				+ owner.searchView.count : titleClause;
		Iterator idxIter = SearchTable.getInstance(owner.searchView.page)
				.query(justTitle).iterator();
		while (idxIter.hasNext()) {
			SearchRecord record = (SearchRecord) idxIter.next();
			// Ids starting with "download:" point to a file in the cache directory; other ids are
			// used as asset names.
			if (record.searchId.startsWith("download:")) {
				String name = record.searchId.replace(
						"download:", "");
				dest.addElement(new File(baseDir + name + ".sto"));
			} else {
				dest.addElement(record.searchId
						+ ".sto");
			}
		}
	}

	/**
	 * Follows nextPageId links depth first, then descends into the items array so that nested
	 * nodes' links are followed too. Each next page is compared with every queued name and added
	 * before recursing, so a chain that loops back to a queued page stops. A cached copy is queued
	 * when one exists; otherwise the asset name is queued.
	 */
	private void collectPages(JSONObject root, Vector dest) {
		try {
			String nextId = StyleFiles.getStringOr(
					root.getJSONObject("attributs"), "nextPageId", "");
			if (nextId != null && nextId.length() > 0) {
				String nextFile = nextId + ".sto";
				boolean alreadyPresent = false;
				Iterator iter = dest.iterator();
				while (iter.hasNext()) {
					Object item = iter.next();
					Class itemClass = item.getClass();
					String existingName;
					existingName = File.class == itemClass ? ((File) item)
							.getName()
							: item.toString();
					if (existingName.compareTo(nextFile) == 0) {
						alreadyPresent = true;
						break;
					}
				}
				if (alreadyPresent == false) {
					String cacheDir = StyleFiles.getCacheDir(owner.searchView.page);
					File nextFileFile = new File(
							cacheDir + nextFile);
					if (nextFileFile.exists()) {
						dest.addElement(nextFileFile);
					} else {
						dest.addElement(nextFile);
					}
					loadFileMatches(nextId, dest);
				}
			}
		} catch (JSONException e) {
		}
		JSONArray items = null;
		try {
			items = root.getJSONArray("items");
		} catch (JSONException e) {
		}
		if (items != null) {
			int i = 0;
            while (true) {
                if (i >= items.length()) {
                    break;
                }
                try {
                    JSONObject sub = items.getJSONObject(i);
                    collectPages(sub, dest);
                } catch (JSONException e) {
                }
                i++;
            }
		}
	}

	/**
	 * Walks the content tree in document order. counter[0] numbers every searchable label text in
	 * the file, so index is that ordinal. Inside a "list" or "sectionList" node, depth becomes the
	 * child's position in the list.
	 */
	private void walkJson(JSONObject root, Vector dest,
			int[] counter, String sectionName, String query, int depth) {
		JSONArray items;
		String type = null;
		try {
			type = root.getString("type");
		} catch (JSONException e) {
		}
		// Label nodes are leaves, and only their non-skippable text is counted and searched.
		if (type != null && type.compareTo("label") == 0) {
			try {
				JSONObject attrs = root.getJSONObject("attributs");
				String text = StyleFiles.getStringOr(attrs, "text",
						"");
				if (!isSkippable(text)) {
					counter[0]++;
					if (SearchView.indexOfText(text, query) >= 0) {
						SearchMatch match = new SearchMatch(
								owner.searchView);
						match.section = sectionName;
						match.text = text;
						match.depth = depth;
						match.index = counter[0] - 1;
						dest.addElement(match);
					}
				}
			} catch (JSONException e) {
			}
		} else {
			items = null;
			try {
				items = root.getJSONArray("items");
			} catch (JSONException e) {
			}
			if (items != null) {
				int i = 0;
				while (i < items.length()) {
					try {
						JSONObject sub = items.getJSONObject(i);
						// Children of list and sectionList nodes receive their own position as
						// depth, while other containers pass their parent's depth down.
						if (type != null && (type.compareTo("list") == 0
								|| type.compareTo("sectionList") == 0)) {
							walkJson(sub, dest, counter,
									sectionName, query, i);
						} else {
							walkJson(sub, dest, counter,
									sectionName, query, depth);
						}
					} catch (JSONException e) {
						// The item is a plain array of strings rather than an object
						try {
							JSONArray itemsArray = items.getJSONArray(i);
							int j = 0;
                            while (true) {
                                if (j >= itemsArray.length()) {
                                    break;
                                }
                                String text2 = null;
                                try {
                                    text2 = itemsArray.getString(j);
                                } catch (JSONException ignored) {
                                }
                                // Strings in a plain array also advance the counter, but their
                                // match records the array position i as depth and the string's
                                // position j as index.
                                if (!isSkippable(text2)) {
                                    counter[0]++;
                                    if (SearchView.indexOfText(
                                            text2, query) >= 0) {
                                        SearchMatch match2 = new SearchMatch(
                                                owner.searchView);
                                        match2.section = sectionName;
                                        match2.text = text2;
                                        match2.depth = i;
                                        match2.index = j;
                                        dest.addElement(match2);
                                    }
                                }
                                j++;
                            }
						} catch (JSONException notArray) {
						}
					}
					i++;
				}
			}
		}
	}

	/**
	 * Treats null, empty, "IMG:"-prefixed and "LNK:"-prefixed texts as non-searchable; for
	 * example, "IMG:logo.png" is skipped.
	 */
	private static boolean isSkippable(String text) {
		boolean result;
		if (text != null && text.length() > 0
				&& !text.startsWith("IMG:") && !text.startsWith("LNK:")) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Builds the file queue, sets the dialog total to its size, runs the whole match pass on this
	 * thread, then dismisses the dialog.
	 */
	public final void run() {
		Vector files;
		// When a start page is set, only that page and the pages reached through its nextPageId
		// links are searched.
		if (owner.searchView.searchStartFrom != null
				&& owner.searchView.searchStartFrom.length() > 0) {
			files = new Vector();
			String cacheDir = StyleFiles.getCacheDir(owner.searchView.page);
			File startFile = new File(
					cacheDir
							+ owner.searchView.searchStartFrom
							+ ".sto");
			if (startFile.exists()) {
				files.add(startFile);
			} else {
				files.add(owner.searchView.searchStartFrom + ".sto");
			}
			loadFileMatches(owner.searchView.searchStartFrom, files);
		} else {
			String query = this.query;
			files = new Vector();
			if (owner.searchView.sqliteSearch) {
				queryDatabase(files, query);
			} else {
				listAllFiles(files);
			}
		}
		progressDialog.setTotal(files.size());
		addMatches(query, length, progressDialog, files);
		progressDialog.dismiss();
	}
}
