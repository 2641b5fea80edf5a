/*
 * A pinned-section list whose rows come from the JSON "items" array; fragmentHost.addLayout builds
 * each row from its element. bind must run first, once the view has a parent. bind stores the
 * data, counts section rows, disables scrolling in an enclosing LockableScrollView and creates the
 * adapter. If the host holds a search highlight, bind takes it and scrolls to its row after
 * layout. createItemView styles section and item rows differently, collapses rows marked invisible
 * and marks up the matched text of the highlighted row once. setTextFilter swaps items for the
 * rows whose label contains a query, and setLastReadScrollType scrolls after layout.
 */
package com.studio.components;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.element.view.LockableScrollView;
import com.base.utils.logging.Logger;
import com.base.utils.string.StringCodec;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionListView extends PinnedSectionListView {
    /**
     * Taken from the host in bind and cleared after the matching row has been marked up, so the
     * highlight is drawn only once.
     */
    SearchState pendingHighlight;
    /**
     * Counts rows with "isSection" set to "true"; with useSectionCount on, a count of 0 or 1 makes
     * section rows render as empty views.
     */
    private int sectionCount;
    /**
     * bind sets this to 1, so createItemView's index formula reduces to the row index itself.
     */
    private int sectionStep;
    private TextStyle sectionStyle;
    int lastReadScrollType;
    protected boolean useSectionCount = false;

    /**
     * Output of findLabelView; callers must reset it to null first, because the search stops once
     * it is set.
     */
    TextView labelView = null;
    /**
     * Output of collectLabel; setTextFilter resets it to null before each element.
     */
    String labelText = null;

    public int viewWidth;
    public int viewHeight;
    public PageBuilder fragmentHost;
    public JSONArray items;
    public JSONObject dataObject;
    public JSONObject styleObject;
    public SectionListAdapter adapter;
    public TextStyle itemStyle;
    public FirstPage page;

    public SectionListView(FirstPage c) {
        super(c, null);
        page = c;
    }

    /**
     * Depth-first: the first TextView with non-empty text is kept, and later TextViews are ignored
     * once one is found.
     */
    private void findLabelView(View view) {
        if ( labelView == null && TextView.class.isAssignableFrom(view.getClass()) ) {
            TextView tv = (TextView) view;
            String label = tv.getText().toString();
            if( label.length() > 0 )
                labelView = tv;

        } else if( ViewGroup.class.isAssignableFrom(view.getClass()) ) {
            ViewGroup rt = (ViewGroup) view;
            for( int i = 0; i < rt.getChildCount(); ++i )
            {
                View child = rt.getChildAt(i);
                findLabelView( child );
            }
        }
    }

    /**
     * An element's own "text" attribute wins; otherwise its "items" children are searched in
     * order. Each child that has text overwrites labelText, so with children "A" then "B" the
     * label ends up "B".
     */
    private void collectLabel(JSONObject root) {
        JSONObject attr = null;
        try {
            attr = root.getJSONObject( "attributs");
        }catch ( JSONException e ){};

        // own text wins, otherwise search the child items
        if( attr != null )
        {
            String text = StyleFiles.getStringOr(attr, "text", "");
            if( text != null && text.length() > 0 )
            {
                labelText = text;
                return;
            }
        }

        try{
            JSONArray data = root.getJSONArray( "items" );
            for( int j = 0; j < data.length(); ++j )
                collectLabel( data.getJSONObject(j) );

        }catch( JSONException e ){}
    }


    /**
     * A missing "visible" key throws inside getString and is caught, so only an explicit "false"
     * hides a row.
     */
    private boolean isItemVisible( int index )
    {
        boolean visible = true;
        String tmp = null;

        try {
            JSONObject rowElement = items.getJSONObject(index);
            tmp = rowElement.getString( "visible" );
        } catch (JSONException e) {

        }

        if( tmp != null && tmp.length() > 0 && tmp.compareTo( "false" ) == 0 )
            visible = false;

        return visible;
    }

    //
    // Pre-processing and collection of data for next GetView() operations
    //
    public void bind(PageBuilder views, JSONObject dataInfo, int vWidth, int vHeight, JSONObject styleInfo ) {
        // Reads the UseSectionCount string resource; only "true" enables collapsing of section
        // rows.
        String sSection = page.getString(StringIds.UseSectionCount);
        if( sSection.compareTo("true") == 0 )
            useSectionCount = true;


        styleObject = styleInfo;
        dataObject = dataInfo;
        try {
            // If "items" is missing, the field keeps its previous value, which is null on the
            // first bind.
            items = dataObject.getJSONArray("items");
        } catch (JSONException e) {
        }

        sectionCount = 0;
        if( items != null )
        {
            for( int i = 0; i < items.length(); ++i )
            {
                JSONObject root = null;
                try
                {
                    root = items.getJSONObject( i );
                    // Rows without "isSection" throw inside getString and are simply not counted.
                    String isSection = root.getString("isSection");
                    if( isSection != null && isSection.compareTo("true")==0 )
                    {
                        sectionCount++;
                    }
                }catch ( JSONException e ){};
            }
        }

        setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        fragmentHost = views;
        viewWidth = vWidth;
        viewHeight = vHeight;

        // Assumes the list already has a parent, since the first getClass call would fail on a
        // null parent.
        View view =(View) getParent();
        while( true )
        {
            if( LockableScrollView.class.isAssignableFrom(view.getClass() ) )
            {
                LockableScrollView lock = ( LockableScrollView ) view;
                lock.setScrollingEnabled( false );
                break;

            }else if( view.getParent() != null && View.class.isAssignableFrom( view.getParent().getClass() ) )
            {
                view = ( View ) view.getParent();
            }else
            {
                // no LockableScrollView above
                break;
            }
        }

        // Created only after items, fragmentHost and the sizes are set, because createItemView
        // reads them.
        adapter = new SectionListAdapter( this );
        setAdapter( adapter );

        //////////////
        // Highlight
        ///////////
        String styleStr = StyleFiles.getStringOr( styleObject, "sectionStyle", "");
        sectionStyle = StyleCache.getInstance(page).getStyle(styleStr);

        if( views.searchHighlight != null )
        {
            // With sectionStep fixed at 1, the error branch never runs. A highlight with itemIndex
            // 7 is applied to row 7.
            sectionStep = 1;
            if( sectionStep <= 0 )
            {
                Logger.log("ERROR : Section listview has 0 label ");
            } else
            {
                int pageNumber = views.searchHighlight.itemIndex;
                pendingHighlight = views.searchHighlight;
                // Cleared on the host so the same highlight is not taken again by a later bind.
                views.searchHighlight = null;

                // put highlight after listview layout ( we can pre-filter rows before visible and assign correct selectedItemPosition
                getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ScrollToPositionListener( this, pageNumber ) );
            }
        }
    }


    protected  View createItemView( final int index )
    {
        LinearLayout anchor = new LinearLayout(page);
        AbsListView.LayoutParams anchorParams = new AbsListView.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout container = new LinearLayout( page );
        LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        container.setLayoutParams(containerLayout);
        anchor.addView(container);

        anchor.setLayoutParams(anchorParams);

        boolean isSection = isSectionAt(index);

        if( !isItemVisible(index) )
        {
            // Hidden rows get a height of 1 and are set GONE, so they keep a place in the adapter
            // but take no visible space.
            anchorParams.height = 1;
            anchor.setLayoutParams( anchorParams );

            anchor.setVisibility(View.GONE);
        }

        // Section rows use sectionStyle and ordinary rows use the public itemStyle field for
        // background and size.
        if (isSection)
        {
            fragmentHost.applyBackground( container, sectionStyle );
            fragmentHost.computeSize( container, containerLayout, viewWidth, viewHeight, sectionStyle );
        }
        else
        {
            fragmentHost.applyBackground( container, itemStyle );
            fragmentHost.computeSize( container, containerLayout, viewWidth, viewHeight, itemStyle );
        }

        JSONObject rowElement;
        try {
            rowElement = items.getJSONObject(index);
            LinearLayout parentLayout = fragmentHost.addLayout( container, rowElement, viewWidth, viewHeight );

			/////////////
			// Pending highlight
			/////////////
            if( pendingHighlight != null )
            {
                // With sectionStep 1, sectionIndex equals index, so only the row whose index
                // equals itemIndex matches.
                int sectionIndex = pendingHighlight.itemIndex % sectionStep + sectionStep*index;
                if( sectionIndex == pendingHighlight.itemIndex )
                {
                    BackgroundColorSpan back = new BackgroundColorSpan( pendingHighlight.highlightBgColor );

                    // take the first non-empty label of the row
                    labelView = null;
                    findLabelView( parentLayout );

                    // Returning here leaves pendingHighlight set and also skips the
                    // section-collapse check below.
                    if( labelView == null )
                        return anchor;

                    if( labelView != null )
                    {
                        // The span is built on a plain-text copy of the label, so any styling
                        // already on the label text is replaced.
                        SpannableString spanString = new SpannableString( labelView.getText().toString() );
                        try
                        {
                            // start and end must lie within the label text. The background, the
                            // colour and the italic larger text each catch their own failure.
                            spanString.setSpan(back, pendingHighlight.start, pendingHighlight.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }catch ( Exception e ){e.printStackTrace();}

                        try
                        {
                            ForegroundColorSpan color = new ForegroundColorSpan(pendingHighlight.highlightTextColor);
                            spanString.setSpan( color, pendingHighlight.start, pendingHighlight.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }catch ( Exception e ){}

                        try
                        {
                            StyleSpan italic = new StyleSpan(Typeface.ITALIC);
                            spanString.setSpan( italic, pendingHighlight.start, pendingHighlight.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            RelativeSizeSpan larger = new RelativeSizeSpan( 1.1f );
                            spanString.setSpan( larger, pendingHighlight.start, pendingHighlight.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }catch ( Exception e ){}

                        labelView.setText( spanString );
                    }

                    // drop pending as it was already handled
                    pendingHighlight = null;
                }
            }

        } catch (JSONException e) {}

        // The anchor is discarded, and a bare View stands in for a section header when at most one
        // section exists.
        if( isSection && useSectionCount && sectionCount <= 1 )
        {
            return new View( page );
        }

        return anchor;
    }

    protected boolean isSectionAt( int index )
    {
        boolean isSection = false;
        String tmp = null;

        try {
            JSONObject rowElement = items.getJSONObject(index);
            tmp = rowElement.getString( "isSection" );
        } catch (JSONException e) {

        }

        if( tmp != null && tmp.length() > 0 && tmp.compareTo( "true" ) == 0 )
            isSection = true;

        return isSection;
    }

    //
    // Pendings event handlers
    //
    public void setLastReadScrollType( int scroll_to )
    {
        // The listener added here performs the scroll once layout has given the rows their
        // positions.
        lastReadScrollType = scroll_to;

        // scroll once the list has been laid out
        getViewTreeObserver().addOnGlobalLayoutListener( new ScrollToOffsetListener( this ) );
    }

    public void setTextFilter( String query )
    {
        // items is replaced before the loop, so a JSONException leaves it partly filled and the
        // adapter is not notified.
        items = new JSONArray();
        try
        {
            JSONArray root = dataObject.getJSONArray( "items" );
            JSONObject obj;
            int index;
            for( int i = 0; i < root.length(); ++i )
            {
                labelText = null;
                obj = root.getJSONObject( i );
                collectLabel( obj );

                if( labelText != null )
                {
                    // Elements with no label are dropped by the filter, whatever the query.
                    index = StringCodec.indexOf(labelText, query, 0);
                    if( index >= 0 )
                    {
                        items.put( root.getJSONObject( i ) );
                    }
                }
            }

            // An empty query restores the full array, including elements that have no label.
            if( query.length() <= 0 )
                items = root;

            adapter.notifyDataSetChanged();
        }catch ( JSONException e )
        {

        }
    }
}
