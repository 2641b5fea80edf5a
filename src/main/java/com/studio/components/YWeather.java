/*
 * Shows current weather and a three-entry forecast for a place typed into an autocomplete field.
 * The constructor only stores its inputs. init inflates the layout, styles the search button,
 * registers this view with the shared WeatherManager, loads place suggestions from an asset and,
 * when a city was saved earlier, searches it at once. searchWeather starts a Celsius place-name
 * search behind a loading dialog. onWeatherResult either fills texts, icons and forecast rows and
 * saves the city, or hides the results when the info is null.
 */
package com.studio.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.element.dialog.LoadingDialog;
import com.base.utils.date.SimpleDate;
import com.base.utils.date.StringUtils;
import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.base.utils.storage.BootPrefs;
import com.base.utils.storage.PrefStore;
import com.studio.ColorIds;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.android.weather.api.ForecastInfo;
import com.studio.android.weather.api.SearchMode;
import com.studio.android.weather.api.TemperatureUnit;
import com.studio.android.weather.api.WeatherErrorListener;
import com.studio.android.weather.api.WeatherInfo;
import com.studio.android.weather.api.WeatherInfoListener;
import com.studio.android.weather.api.WeatherManager;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;
import com.studio.text.WeatherTexts;

import org.json.JSONObject;

public class YWeather extends LinearLayout implements WeatherInfoListener,
		WeatherErrorListener {
	private FirstPage activity;
	private JSONObject config;
	private TextStyle style;
	private Button searchButton;
	private ImageView weatherIcon;
	private LinearLayout infosLayout;
	private TextView weatherText;
	private TextView areaText;
	private TextView gradeText;
	private TextView dateText;
	private TextView rainText;
	private TextView humidityText;
	private TextView windText;
	private AutoCompleteTextView areaInput;
	private LoadingDialog loadingDialog;
	private PageBuilder fragment;
	/**
	 * Shared instance from WeatherManager.getInstance; init registers this view on it through
	 * setListener.
	 */
	private WeatherManager weatherManager = WeatherManager.getInstance();


	public YWeather(FirstPage activity, JSONObject config,
			TextStyle style, PageBuilder fragment) {
		super(activity);
		this.activity = activity;
		this.config = config;
		this.style = style;
		this.fragment = fragment;
	}


	/**
	 * Must run after the view has LinearLayout.LayoutParams, since the code below casts
	 * getLayoutParams and reads its width.
	 */
	public final void init() {
		addView(activity.getLayoutInflater().inflate(
				LayoutIds.yahoo_weather_lay, null));
		searchButton = (Button) findViewById(ViewIds.sbButton);

		TextStyle ps = StyleCache.getInstance(activity).getStyle(
				StyleFiles.getStringOr(config, "playstyle", ""));

		// Without a "playstyle" style the button keeps its layout defaults.
		if (ps != null) {
			LayoutParams buttonParams = (LayoutParams) searchButton
					.getLayoutParams();
			fragment.applyTextParams(0, 0, searchButton, ps, buttonParams);
		}

		weatherManager.setListener(this);

		areaText = (TextView) findViewById(ViewIds.tvArea);
		gradeText = (TextView) findViewById(ViewIds.tvGrade);
		dateText = (TextView) findViewById(ViewIds.tvDate);
		rainText = (TextView) findViewById(ViewIds.tvRain);
		humidityText = (TextView) findViewById(ViewIds.tvHumidity);
		windText = (TextView) findViewById(ViewIds.tvWind);
		weatherText = (TextView) findViewById(ViewIds.tvWeather);
		weatherIcon = (ImageView) findViewById(ViewIds.ivWeather);
		areaInput = (AutoCompleteTextView) findViewById(ViewIds.etArea);

		// Suggestions are the "#"-separated entries of an asset text file; "a#b" gives two
		// entries.
		String areas = BootPrefs
				.readAsset("c.txt", activity.getAssets());
		String[] areaNames = areas.split("#");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1,
				areaNames);
		areaInput.setAdapter(adapter);

		searchButton.setOnClickListener(new WeatherRefreshListener(this));

		this.infosLayout = (LinearLayout) findViewById(ViewIds.weather_infos);

		LayoutParams viewParams = (LayoutParams) getLayoutParams();

		LayoutParams newParams = new LayoutParams(viewParams.width,
				LayoutParams.MATCH_PARENT);

		LinearLayout parent = (LinearLayout) getChildAt(0);
		parent.setLayoutParams(newParams);

		PrefStore s = new PrefStore(activity);

		// Saved by onWeatherResult after a successful search, so the last shown city is searched
		// again when the view opens.
		String city = s.getString("WEATHER_CITY");

		if (city != null && city.length() > 0) {
			areaInput.setText(city);
			searchWeather();
		}

	}

	/**
	 * Empty input only shows a message. Otherwise the keyboard is hidden and the manager is reset
	 * and set to a Celsius place-name search. Any dialog still showing is cancelled and replaced
	 * by a new one, which onWeatherResult cancels.
	 */
	final void searchWeather() {
		String string = areaInput.getText().toString();
		if (!TextUtils.isEmpty(string)) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(areaInput.getWindowToken(), 0);

			weatherManager.reset();
			weatherManager.setUnit(TemperatureUnit.CELSIUS);
			weatherManager.setSearchMode(SearchMode.PLACE_NAME);
			weatherManager.search(activity.getApplicationContext(), string,
					this);

			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.cancel();

			loadingDialog = new LoadingDialog(activity);
			loadingDialog.show();

		} else 
			activity.showMessage(activity.getString(StringIds.fill_form_please));
		

	}

	@Override
	public final void onWeatherResult(WeatherInfo weatherInf) {

		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.cancel();

		if (weatherInf != null) {

			infosLayout.setVisibility(View.VISIBLE);
			areaText.setVisibility(View.VISIBLE);

			// In GPS mode the field gets a fixed label, and that label is what is saved as
			// WEATHER_CITY at the end.
			if (weatherManager.getSearchMode() == SearchMode.GPS)
				areaInput.setText("YOUR CURRENT LOCATION");

			// Clears the forecast rows of an earlier result before three new ones are added.
			infosLayout.removeAllViews();

			// show the location name
			areaText.setText(weatherInf.getTitle().replace("Yahoo! Weather -", ""));

			WeatherTexts textCode;

			textCode = WeatherTexts.getInstance(activity);

			weatherText.setText(textCode.translate(weatherInf.getConditionText().trim(),
					activity.language));

			String dateStr = weatherInf.getDate();

			// Get current date as int values

			String[] dateArray = dateStr.split(" ");
			// Tokens are split on spaces: index 1 is the day, 2 the month name and 3 the year; an
			// unparsable day or year becomes 0.
			int year = IntParser.parseInt(dateArray[3], 0);
			int month = findMonthIndex(dateArray[2]);

			int day = IntParser.parseInt(dateArray[1], 0);

			SimpleDate beforeFix = new SimpleDate(year, month, day);

			beforeFix = StringUtils.convertDate(beforeFix);

			// The first token with commas removed, such as "Tue," becoming "Tue", is passed along
			// with the converted date to formatDate.
			dateStr = dateStr.split(" ")[0].replace(",", "");

			dateText.setText(StringUtils.formatDate(beforeFix, dateStr));

			// Visibility is divided by 0.00062137 and truncated before "m" is added: a value of 10
			// shows 16093.
			rainText.setText(activity
					.getString(StringIds.atmosphere_visibility)
					+ ((int) (IntParser.parseDouble(weatherInf.getVisibility()) / 0.00062137))
					+ "m");
			humidityText.setText(activity.getString(StringIds.humidity)
					+ weatherInf.getHumidity()
					+ "%");

			windText.setText(activity.getString(StringIds.wind_speed)
					+ weatherInf.getWindSpeed()
					+ activity.getString(StringIds.wind_unit)
					);

			gradeText.setText("" + weatherInf.getTemperature());

			if (weatherInf.getConditionIcon() != null)
				this.weatherIcon.setImageBitmap(weatherInf.getConditionIcon());

			// three forecast entries
			for (int i = 0; i < 3; i++) {
				// Each forecast row is inflated fresh; the loop reads entries 0 to 2 of
				// getForecasts, so the result must carry at least three.
				LinearLayout weatherInfoView = (LinearLayout) activity
						.getLayoutInflater().inflate(
								LayoutIds.yahoo_weather_forecastinfo,
								null);

				TextView tv = (TextView) weatherInfoView
						.findViewById(ViewIds.textview_forecast_info);

				ForecastInfo foreinf = (ForecastInfo) weatherInf.getForecasts().get(i);

				// Forecast dates split differently from the main date: index 0 is the day, 1 the
				// month name and 2 the year.
				String[] forecastDateSplitted = foreinf.getDate().split(" ");

				int forecastYear = IntParser.parseInt(
						forecastDateSplitted[2], 0);
				int forecastMonth = findMonthIndex(forecastDateSplitted[1]);

				int forecastDay = IntParser.parseInt(
						forecastDateSplitted[0], 0);

				SimpleDate forecastDate = new SimpleDate(forecastYear, forecastMonth, forecastDay);

				forecastDate = StringUtils.convertDate(forecastDate);

				// displayMonthNames is read at month - 1, so months count from 1 after
				// convertDate.
				String forecastText = forecastDate.day + " "
						+ StringUtils.displayMonthNames[forecastDate.month - 1];

				forecastText += "\n"
						+ textCode.translate(foreinf.getText(),
								activity.language)
						+ "\n";
				forecastText += activity
						.getString(StringIds.min_grade)
						+ foreinf.getLow() + "ºC\n";
				forecastText += activity
						.getString(StringIds.max_grade)
						+ foreinf.getHigh() + "ºC\n";

				tv.setText(forecastText);
				ImageView iv = (ImageView) weatherInfoView
						.findViewById(ViewIds.imageview_forecast_info);

				if (foreinf.getIcon() != null)
					iv.setImageBitmap(foreinf.getIcon());

				infosLayout.addView(weatherInfoView);


				// Each of the three rows takes a third of the screen width: 1080 gives 360.
				int width = activity.getScreenWidth() / 3;
				weatherInfoView.setLayoutParams(new LayoutParams(
						width, LayoutParams.WRAP_CONTENT));

			}

			// Style colour and size go to this view after the forecast rows are added; smaller and
			// larger sizes then override parts of it.
			ContextUtil.setTextColor(this, style.textColor);
			ContextUtil.setTextSize(this, style.textSize);

			float ratio = ContextUtil.getDensity(activity);
			// Sizes here are in pixels: textSize 40 at density 2 gives 24 for the small texts and
			// 140 for the temperature.
			float smallSize = style.textSize - 8 * ratio;

			TextView tvDg = (TextView) findViewById(ViewIds.tvDg);
			tvDg.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
			tvDg.setGravity(Gravity.TOP);
			ViewGroup lsmall = (ViewGroup) findViewById(ViewIds.llSmal);

			ContextUtil.setTextSize(lsmall, smallSize);

			gradeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize + ratio * 50);

			ContextUtil.applyTypeface(this,
					style.getTypeface(activity));
			// The area field gets the default edit-text colour back after the view-wide colour.
			areaInput.setTextColor(activity.getResources().getColor(
					ColorIds.default_edit_text_color));

			TextView dg = (TextView) findViewById(ViewIds.tvDg);
			dg.setText("ºC");

			PrefStore s = new PrefStore(activity);
			// Saved only on a successful result; init reads this key to search again.
			s.put("WEATHER_CITY", this.areaInput.getText()
					.toString());

		} else {

			// A null result hides the area and the forecast block.
			areaText.setVisibility(View.INVISIBLE);
			infosLayout.setVisibility(View.INVISIBLE);
			loadingDialog.cancel();
		}

	}

	/**
	 * Returns the 1-based position of the first inputMonthNames entry that starts with the given
	 * text, ignoring case, or 0 when none does. "" matches the first entry, because every string
	 * starts with "".
	 */
	private static int findMonthIndex(String string) {

		int index = 1;
		String search = string.toLowerCase();

		for (String month : StringUtils.inputMonthNames) {
			if (month.toLowerCase().startsWith(search)) {
				return index;
			}
			index++;
		}
		return 0;

	}

}
