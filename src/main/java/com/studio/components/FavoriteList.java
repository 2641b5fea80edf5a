/*
 * Shows saved favorites as a sortable list whose data comes from the FavoriteStore singleton. Each
 * row shows the item's title and a remove icon, styled with alternating even and odd styles when
 * the row is inflated. Tapping a row opens the favorite's page in a new PageFragment, removal
 * deletes the record by its row id, and renumbering runs on a separate thread.
 */
package com.studio.components;

import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.utils.storage.PendingItem;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.data.FavoriteItem;
import com.studio.data.FavoriteStore;
import com.studio.fragment.PageBuilder;
import com.studio.fragment.PageFragment;
import com.studio.media.TextStyle;

public class FavoriteList extends SortableList {
	public FavoriteList(FirstPage page, PageBuilder f, TextStyle eStyle, TextStyle oStyle, String data) {
		super(page, f, FavoriteStore.getInstance(page), eStyle, oStyle, data);
		
	}
	
	@Override	
	protected final View getRowView(int pos, View cv) {
		View row = cv;
		if(cv == null) {
			row = page.getLayoutInflater().inflate(LayoutIds.sortable_row_bookmark, null);
		}
		FavoriteItem item = (FavoriteItem)adapter.getItem(pos);
		
		TextView tvTitle = (TextView)row.findViewById(ViewIds.tvTitle);
		tvTitle.setText(item.title);
		
		// styles are only applied to freshly inflated rows
		if(cv == null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
			// Even positions take evenStyle, while odd positions take oddStyle; when evenStyle is
			// null, every position takes oddStyle. For example, pos 3 with both styles set goes to
			// the odd branch, and pos 2 with only oddStyle set also goes there.
			if(evenStyle != null && pos % 2 == 0) {
				fragmentHost.applyBackground(row, evenStyle);
				// The copy has its background cleared, so the row carries the background and the
				// title gets only the text settings, while evenStyle itself stays unchanged for
				// later rows.
				TextStyle style = evenStyle.copy();
				style.backgroundColor = 0;
				fragmentHost.applyTextStyle(
						this.getWidth(), 
						this.getHeight(), 
						tvTitle, 
						lp, 
						style);
			}
			else if(oddStyle != null) {
				fragmentHost.applyBackground(row, oddStyle);
				TextStyle style = oddStyle.copy();
				style.backgroundColor = 0;
				
				fragmentHost.applyTextStyle(
						this.getWidth(), 
						this.getHeight(),
						tvTitle, lp, style);
			}			
			// Whenever evenStyle exists, its text size wins over what applyTextStyle set, on odd
			// rows as well.
			if(evenStyle != null)
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, evenStyle.textSize);
		}
		ImageView im = (ImageView)row.findViewById(ViewIds.remove);
		// One listener serves every remove icon, so the row position travels in the tag.
		im.setTag(pos);
		im.setOnClickListener(clickListener);
		return row;
	}

	@Override
	protected final void renumberItems() {
		new Thread(new FavoriteIndexUpdater(this)).start();
	}
	
	@Override
	protected final void removeItem(PendingItem item) {
		FavoriteItem bItem = (FavoriteItem)item;
		FavoriteStore store = FavoriteStore.getInstance(page);
		// Deletion goes by the item's rowId, not its list position.
		store.remove(bItem.rowId);
	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FavoriteItem item = (FavoriteItem)adapter.getItem(position);
		Fragment fragment = new PageFragment(item.pageId, page);
		page.openFragment(fragment);
	}	
}
