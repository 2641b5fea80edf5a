/*
 * Opens a search result. The tapped row's tag holds a SearchState, whose page id builds a new page
 * fragment that receives the state before it is shown. A row without such a tag throws.
 */
package com.studio.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.studio.components.SearchState;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PageBuilder owner;

    ItemClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchState state = (SearchState) view.getTag();
        PageFragment fragment = new PageFragment(state.pageId, owner.firstPage);
        fragment.setSearchState(state);
        owner.firstPage.showFragment(fragment);
    }
}
