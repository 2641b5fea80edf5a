/*
 * Robolectric tests of the map page's two components, run against a stub server started before
 * each test, with a check after each that background work has settled. The OsmMap search centres
 * its MapView on the station found for a place name and stores the name under MAP_CITY. The
 * YWeather search fetches a city's weather, fills its text views and a three-day forecast, and
 * stores the city under WEATHER_CITY. Both components use the same box and button ids, so a single
 * search helper drives either one.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.start;
import static com.studio.FirstPageTest.waitFor;
import static com.studio.SectionListTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.storage.PrefStore;
import com.studio.components.OsmMap;
import com.studio.components.YWeather;
import com.studio.fragment.PageFragment;
import com.studio.stub.StubServer;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapWeatherTest {

	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** Opens the map page from the first page. */
	private static FirstPage openPage() {
		FirstPage page = start();
		click(page, "Map and weather");
		assertEquals("map", current(page).pageId);
		return page;
	}

	/** Types text into the component's box and taps its button. */
	private static void search(View component, String text) {
		((TextView) component.findViewById(ViewIds.etArea)).setText(text);
		// The button click starts the search; idle lets the posted work run before the map centre
		// or texts are read.
		component.findViewById(ViewIds.sbButton).performClick();
		idle();
	}

	private static void assertCentre(OsmMap map, double latitude, double longitude) {
		IGeoPoint centre = ((MapView) map.findViewById(ViewIds.mapview)).getMapCenter();
		// Centres are compared to within 0.001 degrees of latitude and longitude.
		assertEquals(latitude, centre.getLatitude(), 0.001);
		assertEquals(longitude, centre.getLongitude(), 0.001);
	}

	private static String text(View component, int id) {
		return ((TextView) component.findViewById(id)).getText().toString();
	}

	@Test
	public void findCentresTheMapOnTheStationAndSavesIt() {
		// The map opens on its default centre and offers station names for autocompletion. A found
		// name moves the centre and is saved.
		FirstPage page = openPage();
		OsmMap map = first(current(page).getView(), OsmMap.class);
		assertCentre(map, 35.6892, 51.3890);
		assertEquals("Isfahan", ((AutoCompleteTextView) map.findViewById(ViewIds.etArea)).getAdapter().getItem(0));
		search(map, "Shiraz");
		assertCentre(map, 29.5918, 52.5837);
		assertEquals("Shiraz", new PrefStore(page).getString("MAP_CITY"));
	}

	@Test
	public void partOfANameFindsTheStationAndAnUnknownOneLeavesTheMap() {
		FirstPage page = openPage();
		OsmMap map = first(current(page).getView(), OsmMap.class);
		// Part of a name is enough to find a station. An unknown name leaves the centre where it
		// was but is still saved, and an empty box only shows a toast.
		search(map, "briz");
		assertCentre(map, 38.0800, 46.2919);
		search(map, "Nowhere's");
		assertCentre(map, 38.0800, 46.2919);
		assertEquals("Nowhere's", new PrefStore(page).getString("MAP_CITY"));
		search(map, "");
		assertEquals("Please fill in the form.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theMapOpensOnThePlaceItIsGivenElseOnTheSavedOne() {
		FirstPage page = start();
		// The saved MAP_CITY decides the centre when the page opens without place parameters.
		new PrefStore(page).put("MAP_CITY", "Mashhad");
		click(page, "Map and weather");
		assertCentre(first(current(page).getView(), OsmMap.class), 36.2605, 59.6168);
		PageFragment fragment = new PageFragment("map", page);
		// When "place" names no known station, the map centres on "place2" and shows that name in
		// its box.
		fragment.pageParams = new Hashtable();
		fragment.pageParams.put("place", "Atlantis");
		fragment.pageParams.put("place2", "Isfahan");
		page.showFragment(fragment);
		idle();
		OsmMap map = first(fragment.getView(), OsmMap.class);
		assertCentre(map, 32.6546, 51.6680);
		assertEquals("Isfahan", text(map, ViewIds.etArea));
	}

	@Test
	public void weatherShowsTodayAndThreeDaysForTheCity() throws Exception {
		FirstPage page = openPage();
		YWeather weather = first(current(page).getView(), YWeather.class);
		// The weather texts are filled once the stub server's answer arrives, which waitFor
		// detects through the shown city name.
		search(weather, "Tehran");
		waitFor(page, "Tehran, Iran");
		assertEquals("24", text(weather, ViewIds.tvGrade));
		assertEquals("ºC", text(weather, ViewIds.tvDg));
		assertEquals("آفتابی", text(weather, ViewIds.tvWeather));
		// Only the date's shape is checked, since the day shown depends on when the test runs.
		assertTrue(text(weather, ViewIds.tvDate), text(weather, ViewIds.tvDate).matches("[A-Z][a-z]{2} \\d{1,2} [A-Za-z]+ 14\\d\\d"));
		assertEquals("Visibility: 9977m", text(weather, ViewIds.tvRain));
		assertEquals("Humidity: 32%", text(weather, ViewIds.tvHumidity));
		assertEquals("Wind: 11 km/h", text(weather, ViewIds.tvWind));
		assertNotNull(((ImageView) weather.findViewById(ViewIds.ivWeather)).getDrawable());
		LinearLayout days = (LinearLayout) weather.findViewById(ViewIds.weather_infos);
		assertEquals(3, days.getChildCount());
		// Each forecast day is one text of date, condition, low and high, one per line; only the
		// day's date varies.
		String third = text(days.getChildAt(2), ViewIds.textview_forecast_info);
		assertTrue(third, third.matches("\\d{1,2} [A-Za-z]+\nرگبار\nLow: 14ºC\nHigh: 24ºC\n"));
		assertEquals("Tehran", new PrefStore(page).getString("WEATHER_CITY"));
	}

	@Test
	public void anUnknownCityHidesTheWeatherAndAnEmptyOneAsksForIt() throws Exception {
		FirstPage page = openPage();
		YWeather weather = first(current(page).getView(), YWeather.class);
		search(weather, "Atlantis");
		View days = weather.findViewById(ViewIds.weather_infos);
		// The unknown city's answer arrives in the background, so this polls up to about 10
		// seconds until the forecast row is hidden.
		for (int i = 0; i < 200 && days.getVisibility() == View.VISIBLE; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(View.INVISIBLE, days.getVisibility());
		assertEquals(View.INVISIBLE, weather.findViewById(ViewIds.tvArea).getVisibility());
		// An unknown city stores an empty WEATHER_CITY, so it is not shown the next time the page
		// opens.
		assertEquals("", new PrefStore(page).getString("WEATHER_CITY"));
		search(weather, "");
		assertEquals("Please fill in the form.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSavedCityIsShownWhenThePageOpens() throws Exception {
		FirstPage page = start();
		new PrefStore(page).put("WEATHER_CITY", "Shiraz");
		// language is set before the page opens, so the weather is fetched for the saved city with
		// it; the condition text expected is "Nuageux".
		page.language = 3;
		click(page, "Map and weather");
		YWeather weather = first(current(page).getView(), YWeather.class);
		waitFor(page, "Shiraz, Iran");
		assertEquals("Nuageux", text(weather, ViewIds.tvWeather));
		assertEquals("21", text(weather, ViewIds.tvGrade));
	}
}
