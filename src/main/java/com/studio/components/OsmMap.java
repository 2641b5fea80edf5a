/*
 * Map panel built on osmdroid, with a place search box fed from StationTable. After construction,
 * build must run once the view has LinearLayout layout params. It inflates the layout, styles the
 * search button, loads all station names into the autocomplete, sets the map's tiles, zoom and
 * centre, then restores the last searched place. searchArea and findPlace, called from build and
 * from the click listeners, look a name up first among the loaded stations by exact match, then by
 * a database substring search, and recentre the map on the hit.
 */
package com.studio.components;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.data.StationRecord;
import com.studio.data.StationTable;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OsmMap extends LinearLayout {
	private FirstPage page;
	private PageBuilder fragment;
	private MapView mapView;
	private IMapController mapController;
	private AutoCompleteTextView areaInput;
	private Button searchButton;
	private JSONObject config;
	/**
	 * Stations loaded by build; findPlace scans them, so it needs build to have run.
	 */
	private Vector places;
	private TextStyle style;
	
	public OsmMap(FirstPage page, JSONObject jobj, TextStyle style, PageBuilder f) {
		super(page);
		this.page = page;
		this.config = jobj;
		this.style = style;
		this.fragment = f;
		
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new OsmMapItemClickListener(this);
	
	private void moveTo(String latitude, String longitude) {
		// Coordinates are stored as strings and parsed here; mapController must already be set by
		// build.
		double lat = IntParser.parseDouble(latitude);
		double lng = IntParser.parseDouble(longitude);
		GeoPoint gPt = new GeoPoint(lat, lng);
		mapController.setCenter(gPt);
	}
	
	final boolean findPlace(String location) {
		StationRecord station = null;
		Iterator ite = places.iterator();
		while(ite.hasNext()) {
			station = (StationRecord)ite.next();
			if(station.stationName.compareTo(location) == 0)
				break;
			// Reset on each non-matching pass, so a loop that ends without break leaves null
			// rather than the last station.
			station = null;
		}
		if(station == null) {
			StationTable stationTable = StationTable.getInstance(page);
			// Single quotes are doubled so the text stays inside the SQL string literal. The LIKE
			// pattern matches names containing the text anywhere, and only the first result is
			// used.
			Vector result = stationTable.search("name like '%" + location.replace("'", "''") + "%'");
			if(result != null && result.size() > 0)
				station = (StationRecord)result.elementAt(0);
		}
		if(station != null) {
			moveTo(station.latitude, station.longitude);
			return true;
		}
		return false;
	}
	
	final boolean searchArea() {
		String location = areaInput.getText().toString();
		if(!TextUtils.isEmpty(location)) {
			InputMethodManager imm = (InputMethodManager)page.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(areaInput.getWindowToken(), 0);
			boolean ok = findPlace(location);
			PrefStore prefStore = new PrefStore(page);
			// The text is saved under MAP_CITY whether or not it was found, so build retries it
			// next time.
			prefStore.put("MAP_CITY", location);
			return ok;
		}
		else {
			page.showToast(page.getString(StringIds.fill_form_please));
		}
		return false;
	}
	
	public final void build() {
		// osmdroid reads its settings (user agent, tile cache) before a map is made
		Configuration.getInstance().load(page, PreferenceManager.getDefaultSharedPreferences(page));
		LayoutInflater layoutInf = page.getLayoutInflater();
		View child = layoutInf.inflate(LayoutIds.map_lay, null);
		addView(child);
		searchButton = (Button)findViewById(ViewIds.sbButton);
		String playStyle = StyleFiles.getStringOr(config, "playstyle", "");
		TextStyle bStyle = StyleCache.getInstance(page).getStyle(playStyle);
		if(bStyle != null) {
			LinearLayout.LayoutParams lp = 
					(LinearLayout.LayoutParams)searchButton.getLayoutParams();
			fragment.applyTextParams(0, 0, searchButton, bStyle, lp);
		}
		areaInput = (AutoCompleteTextView)findViewById(ViewIds.etArea);
		//get suggestions
		StationTable st = StationTable.getInstance(page);
		places = st.findAll("", "name");
		// The same vector supplies the autocomplete suggestions and the exact-match list in
		// findPlace, in the same order.
		String[] items = new String[places.size()];
		for(int i = 0; i < items.length; i++)
			items[i] = ((StationRecord)places.elementAt(i)).stationName;
		ArrayAdapter<String> adapter = 
				new ArrayAdapter<String>(page, android.R.layout.simple_list_item_1, items);
		areaInput.setAdapter(adapter);
		//on items listener
		areaInput.setOnItemClickListener(itemClickListener);
		searchButton.setOnClickListener(new OsmMapClickListener(this));
		// Reads this view's own layout params, so they must be LinearLayout params set before
		// build; the inflated child takes that width and the full parent height.
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)getLayoutParams();
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(lParams.width, LayoutParams.MATCH_PARENT);
		LinearLayout ll = (LinearLayout)getChildAt(0);
		ll.setLayoutParams(lp2);
		
		mapView = (MapView)findViewById(ViewIds.mapview);
		mapView.setTileSource(TileSourceFactory.MAPNIK);
		mapView.setBuiltInZoomControls(true);
		mapView.setMultiTouchControls(true);
		mapController = mapView.getController();
		String zoomStr = StyleFiles.getStringOr(config, "zoom", "");
		// Zoom comes from "zoom", with 18 passed as the fallback.
		mapController.setZoom(IntParser.parseInt(zoomStr, 18));
		String key = StyleFiles.getStringOr(config, "key", "");
		if(key != null && key.length() > 0) {
			// "key" holds "latitude,longitude"; for example, "48.85,2.35" centres the map at
			// latitude 48.85, longitude 2.35.
			String[] location = key.split(",");
			double dLat = IntParser.parseDouble(location[0]);
			double dLng = IntParser.parseDouble(location[1]);
			GeoPoint gPt = new GeoPoint(dLat, dLng);
			mapController.setCenter(gPt);
		}
		//get city name from shared preferences
		PrefStore prefStore = new PrefStore(page);
		String cityName = prefStore.getString("MAP_CITY");
		// A "place" page parameter overrides the saved city.
		if(fragment.getHost().pageParams != null && fragment.getHost().pageParams.get("place") != null) {
			cityName =  fragment.getHost().pageParams.get("place").toString();
		}
		if(cityName != null && cityName.length() > 0) {
			areaInput.setText(cityName);
			// If the first name is not found, "place2" is tried when given, and otherwise the same
			// name is searched again; either attempt overwrites MAP_CITY.
			if(!searchArea()) {
				if(fragment.getHost().pageParams != null && fragment.getHost().pageParams.get("place2") != null) {
					cityName =  fragment.getHost().pageParams.get("place2").toString();
				}
				areaInput.setText(cityName);
				searchArea();
			}
		}
	}
}
