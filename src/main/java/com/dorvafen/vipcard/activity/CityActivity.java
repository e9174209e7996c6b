/*
 * Lets the user pick a city from a bundled SQLite city table and returns the chosen name to the
 * caller with result code 99 under the extra "city". onCreate opens the database and loads every
 * city into allCities before the views and adapters are built. The alphabetical list, side letter
 * bar, hot-city grid and search box are then wired to that data. queryCitiesByPrefix serves prefix
 * lookups against the same open database. A location lookup started in initViews may later rewrite
 * the title, and the database stays open until onDestroy.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvafen.sortlistview.CityDatabaseHelper;
import com.dorvafen.sortlistview.CityItem;
import com.dorvafen.sortlistview.CityListAdapter;
import com.dorvafen.sortlistview.SideBar;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.citylist.LocationCallback;
import com.dorvafen.vipcard.citylist.LocationHelper;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityActivity extends NetworkBaseActivity implements LocationCallback {

	TextView locationText;
	GridView hotCityGrid;
	private SideBar sideBar;
	private TextView letterHint;
	ListView cityList;
	private LocationHelper locationHelper;
	CityListAdapter cityAdapter;
	private CityAdapter gridAdapter;
	private EditText searchInput;

	private TitleView titleView;

	private SQLiteDatabase database;
	List<CityItem> dataList;
	/**
	 * Every row of T_city ordered by CityName, loaded once in openDatabase and handed to the list
	 * adapter.
	 */
	private List<CityItem> allCities;
	
	private String[] hotCities = { "", "", "", "", "", "",
			"", "", "", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);

		// Must run before initAdapters, because it fills allCities, which initAdapters passes to
		// the list adapter.
		openDatabase();

		initViews();
		initAdapters();
	}

	private void initViews() {
		locationText = (TextView) findViewById(R.id.location_text);
		// The activity is both the context and the LocationCallback, so the result arrives in
		// onLocationReceived, which writes to titleView.
		locationHelper = new LocationHelper(this, this);
		locationHelper.startLocation();

		titleView = (TitleView) findViewById(R.id.title);
		searchInput = (EditText) findViewById(R.id.search_input);

		cityList = (ListView) findViewById(R.id.city_list);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterHint);

		hotCityGrid = (GridView) findViewById(R.id.hot_city);
	}

	private void initAdapters() {
		cityAdapter = new CityListAdapter(this, allCities);
		cityList.setAdapter(cityAdapter);
		// Taps on list rows are handled by onItemClick in this class.
		cityList.setOnItemClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new CityLetterSelectListener(this));

		gridAdapter = new CityAdapter(this, this, hotCities);
		hotCityGrid.setAdapter(gridAdapter);
		searchInput.addTextChangedListener(new CityTextWatcher(this));
	}

	/**
	 * Picks the column by the shape of the prefix: a prefix made only of ASCII letters, such as
	 * "bj", is matched against AllNameSort, and anything else, such as "b1" or a non-Latin name,
	 * against NameSort. An empty prefix fails find, so it runs the NameSort query with "%" alone
	 * and matches every row whose NameSort is not null. Results are ordered by CityName and carry
	 * only AllNameSort and CityName.
	 */
	final ArrayList<CityItem> queryCitiesByPrefix(String prefix) {
		ArrayList<CityItem> result = new ArrayList<CityItem>();

		Cursor cursor;
		String sql;

		Pattern letterRegx = Pattern.compile("[a-zA-Z]+");
		Matcher matcher = letterRegx.matcher(prefix);

		// find alone would accept a prefix that merely contains letters, so the first letter run
		// must also equal the whole prefix.
		if (matcher.find() && matcher.group(0).equals(prefix))
			sql = "SELECT * FROM T_city WHERE AllNameSort LIKE ? ORDER BY CityName";
		else
			sql = "SELECT * FROM T_city WHERE NameSort LIKE ? ORDER BY CityName";
		// The prefix is bound as an argument with "%" appended, so it matches from the start of
		// the column. A "%" or "_" typed by the user still acts as a LIKE wildcard.
		cursor = database.rawQuery(sql, new String[] { prefix + "%" });
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CityItem city = new CityItem();
			city.setAllNameSort(cursor.getString(cursor.getColumnIndex("AllNameSort")));
			city.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
			result.add(city);
		}
		// Closed once every row has been copied into CityItem objects, so the returned list does
		// not depend on the cursor.
		cursor.close();
		return result;
	}

	private void openDatabase() {

		CityDatabaseHelper dbHelper = new CityDatabaseHelper(this);
		// Both helper calls run before the open below, which reads china_city.db under
		// CityDatabaseHelper.DB_PATH.
		dbHelper.checkDatabase();
		dbHelper.copyDatabase();

		String databaseFilename = CityDatabaseHelper.DB_PATH + "/"
				+ "china_city.db";
		// openOrCreateDatabase makes an empty database if the file is absent, and the T_city query
		// in loadAllCities would then fail.
		database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		allCities = loadAllCities();
	}

	/**
	 * Copies every T_city row, ordered by CityName, with the same two-column mapping as
	 * queryCitiesByPrefix.
	 */
	private List<CityItem> loadAllCities() {
		List<CityItem> result = new ArrayList<CityItem>();
		Cursor cursor;
		String sql;

		sql = "SELECT * FROM T_city ORDER BY CityName";
		cursor = database.rawQuery(sql, null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CityItem city = new CityItem();
			city.setAllNameSort(cursor.getString(cursor.getColumnIndex("AllNameSort")));
			city.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
			result.add(city);
		}
		cursor.close();

		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// As with a hot-city tap, result code 99 sends the chosen name back under the extra "city".
		setResult(99, new Intent().putExtra("city", ((CityItem) cityAdapter.getItem(position)).getCityName()));
		// Runs after setResult, so the caller receives code 99 and the chosen name when this
		// screen closes.
		finish();
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	public void onLocationReceived(double longitude, double latitude,
			String cityCode, String city, String district) {
		// Only the city argument is used. An empty city name leaves the title unchanged.
		if (!"".equals(city)) {
			titleView.setTitleWithActions(R.drawable.ic_return,
					"" + city.substring(0, city.lastIndexOf("")) + ")", 0, this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pauseSession in onPause, so each visible period of this screen counts as one
		// analytics session.
		Analytics.resumeSession(this);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is closed only here, so queryCitiesByPrefix must not run after the activity
		// is destroyed.
		database.close();
	}
	
}
