/*
 * Search box that filters the page's list or grid, or hands the query to another page. The
 * constructor reads mode and nextPageId from the "attributs" object and pre-fills the query from
 * the host's "text" page parameter. Each submit, and each text change unless mode is "download",
 * tries openSearchPage first and otherwise applies the normalized query as the target view's text
 * filter.
 */
package com.studio.components;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;

import com.base.utils.string.StringUtil;
import com.studio.FirstPage;
import com.studio.components.library.LibraryListOnineView;
import com.studio.fragment.PageBuilder;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;

import java.util.Hashtable;

import org.json.JSONObject;

public class ListFilter extends SearchView implements OnQueryTextListener {
	private JSONObject config;
	private JSONObject attributes;
	private FirstPage page;
	private String mode;
	private String nextPageId;
	private int itemIndex;
	private int groupIndex;
	private PageBuilder fragment;
	
	public ListFilter(FirstPage page, JSONObject config, int itemIndex, int groupIndex, PageBuilder fragment) {
		super(page);
		this.page = page;
		this.config = config;
		attributes = StyleFiles.optJSONObject(config, "attributs");
		mode = StyleFiles.getStringOr(attributes, "mode", "");
		nextPageId = StyleFiles.getStringOr(attributes, "nextPageId", "");
		
		this.itemIndex = itemIndex;
		this.groupIndex = groupIndex;
		this.fragment = fragment;
		
		Hashtable ptable = fragment.getHost().pageParams;
		if(ptable != null) {
			Object value = ptable.get("text");
			if(value != null)
				setQuery(value.toString(), false);
		}
		setOnQueryTextListener(this);
	
	}
	
	private boolean openSearchPage(View component, String query) {
		boolean success = false;
		// The check compares exact classes, so a LibraryListOnineView itself, though not a
		// subclass, is filtered in place and never opens a new page.
		if(component.getClass() != 	LibraryListOnineView.class) {
			if(nextPageId != null && nextPageId.length() > 0) {
				PageFragment newFragment = new PageFragment(nextPageId, page);
				Hashtable ptable = fragment.getHost().pageParams;
				// An existing host parameter table is reused as the same object, so the new page
				// sees its entries plus the updated "text"; a new table starts with the current
				// page id.
				if(ptable == null) {
					ptable = new Hashtable();
					ptable.put("pageID", fragment.getPageId());
				}
				
				ptable.put("text", query);
				
				newFragment.pageParams = ptable;
				page.openFragment(newFragment);
				success = true;
			}
		}
		return success;
	}

	@Override
	public boolean onQueryTextChange(final String query) {
		if(mode == null || mode.compareTo("download") != 0) {
			// Text changes go through the submit path, so with nextPageId set every keystroke
			// opens a new search page.
			onQueryTextSubmit(query);
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		AutoHideScrollListener loader = fragment.scrollListener;
		// The list view from the scroll listener takes precedence; the grid is used only when no
		// list view exists.
		if(loader != null && loader.getListView() != null) {
			SectionListView listView = (SectionListView)loader.getListView();
			if(!openSearchPage(listView, query))
				listView.setTextFilter(StringUtil.normalize(query));
		}
		else if(fragment.gridLibrary != null) {
			if(!openSearchPage(fragment.gridLibrary, query))
				fragment.gridLibrary.setTextFilter(StringUtil.normalize(query));
		}
		return true;
	}
}
