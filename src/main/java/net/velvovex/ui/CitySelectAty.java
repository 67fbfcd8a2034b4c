/*
 * Lets the user pick a city from a pinyin-sorted list with a hot-city header, a letter side bar, a
 * search filter and a located current city. onCreate starts an lbs location request, restores the
 * saved selection, then gets list data by the from extra: 1 and 2 request it through
 * CityProcessor, and 3 uses the exercise_open_citys preference or requests the list if that does
 * not parse. onSetup builds the widgets and fills cityList through loadCities from the matching
 * table or preference. selectCity stores the choice, broadcasts it or sets a result depending on
 * from, and closes the screen.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.adapter.CityListAdapter;
import net.velvovex.api.CityProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.database.InsuranceCityTable;
import net.velvovex.util.CityPinyinComparator;
import net.velvovex.util.Logger;
import net.velvovex.util.PinyinHelper;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.ClearEditText;
import net.velvovex.widget.NoScrollGridView;
import net.velvovex.widget.SideBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * <p>
 * Title: CitySelectAty.java
 * </p>
 * <p>
 * Description: 城市选择活动类
 * </p>
 */

public class CitySelectAty extends BaseActivity implements View.OnClickListener,
		AMapLocationListener {
	/** 定位管理 */
	private LocationManagerProxy locationManager;

	/**
	 * Loaded in onSetup, which is also where the relocate click listener is registered, so it
	 * exists before onClick can start it.
	 */
	private Animation rotateAnim;
	/**
	 * 列表头部控件
	 */
	private LinearLayout headView;
	/**
	 * 查看入口
	 */
	private int from = 0;
	/**
	 * 显示热门城市的GridView
	 */
	private NoScrollGridView hotCityGrid;
	/**
	 * 用户选择的城市
	 */
	private CityBean selectedCity;
	/** 主页面城市列表数据的adapter */
	CityListAdapter cityAdapter;
	/** 主页面城市列表 */
	ListView cityListView;
	/** 右侧字母索引 */
	private SideBar sideBar;
	/** A~Z字母悬浮说明 */
	private TextView dialogText;
	/**
	 * 根据拼音来排列CityListView中的城市
	 */
	CityPinyinComparator cityComparator;
	/**
	 * 汉字转换成拼音的类
	 */
	PinyinHelper pinyinHelper;
	/**
	 * 搜索框
	 */
	private ClearEditText filterEdit;
	/** 当前定位城市名 */
	private TextView currentCityText;
	/** 当前定位城市 */
	private CityBean locatedCity = new CityBean();
	/**
	 * 城市列表数据
	 */
	List<CityBean> cityList;

	/**
	 * 热门城市名
	 */
	private List<String> hotCityNames = new ArrayList<String>();
	/** 重新定位按钮 */
	private ImageButton relocateButton;

	/**
	 * 热门城市
	 */
	List<CityBean> hotCities = new ArrayList<CityBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_city_select);
		// Found before location starts: the location result may arrive before the city list (and
		// onSetup).
		currentCityText = (TextView) findViewById(R.id.tvCurrentCtyName);
		// 重新定位按钮
		relocateButton = (ImageButton) findViewById(R.id.ibReLocate);
		// Dismissed in onCreate only on the from == 3 path with parsed preference data; for a from
		// value other than 1, 2 or 3 nothing in onCreate dismisses it or calls onSetup.
		loadingDialog.show();
		/** 基于lbs的定位类 */
		locationManager = LocationManagerProxy.getInstance(this);
		// Network-based lbs location only, with GPS off; the result arrives in
		// onLocationChanged(AMapLocation), possibly before onSetup has run.
		locationManager.setGpsEnable(false);
		locationManager.requestLocationData("lbs",
				-1, -1, CitySelectAty.this);
		pinyinHelper = PinyinHelper.getInstance();
		cityComparator = new CityPinyinComparator();
		// 获取选中的城市
		String cityJsonStr = AppManager.getInstance().getPrefs()
				.getString("selected_city", "{}");
		// The default "{}" yields an empty CityBean, and the null check covers a stored value Gson
		// maps to null, so selectCity can always call selectedCity.getCi().
		selectedCity = new Gson().fromJson(cityJsonStr, CityBean.class);
		if (selectedCity == null) {
			selectedCity = new CityBean();
		}
		cityList = new ArrayList<CityBean>();
		// 前四个热门城市
		CityBean hotCity_beijing = new CityBean(110000, "北京", 110100, "北京市",
				"B", "beijing");
		hotCities.add(hotCity_beijing);
		CityBean hotCity_shanghai = new CityBean(310000, "上海", 310100, "上海市", "S",
				"shanghai");
		hotCities.add(hotCity_shanghai);
		CityBean hotCity_guangZhou = new CityBean(440000, "广东", 440100, "广州市",
				"G", "guangzhou");
		hotCities.add(hotCity_guangZhou);
		CityBean hotCity_shenzhen = new CityBean(440000, "广东", 440300, "深圳市",
				"S", "shenzhen");
		hotCities.add(hotCity_shenzhen);

		// 热门城市名字集合
		for (CityBean hot : hotCities) {
			// hotCityNames runs parallel to hotCities, index for index, and backs the ArrayAdapter
			// of the hot-city grid built in onSetup.
			hotCityNames.add(hot.getCn());
		}

		from = getIntent().getIntExtra("from", 0); // 获取入口
		if (1 == from) {
			// 获取咨询平台城市列表
			PageQuery pageQuery = new PageQuery();
			// A fresh PageQuery starts the consult request; loadConsultCities hands the same query
			// to CityPageCallback.
			loadConsultCities(pageQuery);
		} else if (2 == from) {// 买保险城市选择
			new CityProcessor()
					.setRequestType(
							CityProcessor.RequestType.GET_INSURANCE_ACTIVE_CITY)
					.setListener(new CityFinishCallback(this)).execute();
		} else if (3 == from) { // 运营城市列表
			String optionCityList = AppManager.getInstance().getPrefs()
					.getString("exercise_open_citys", "");
			JSONArray jsonArray = null;
			try {
				// The default "" is not valid JSON, so an absent preference leaves jsonArray null
				// and triggers a network request instead.
				jsonArray = new JSONArray(optionCityList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray == null) {
				new CityProcessor()
						.setRequestType(
								CityProcessor.RequestType.GET_EXERCISE_CITY_LIST)
						.setListener(new CityErrorCallback(this)).execute();
				// Returns with the loading dialog still shown; onSetup is not called on this path.
				return;
			}
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Setup runs directly because the city data is already stored in preferences.
			onSetup();// 初始化城市选择控件
		}

	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = (findViewById(R.id.ll_actionbar_root) == null ? null
				: new ActionBarHelper(this));
		widget.setTitle(R.string.city_select_choose_city);

		/** 初始化控件 */
		// 城市索引
		sideBar = (SideBar) findViewById(R.id.sidebar);
		// A-Z字母说明
		dialogText = (TextView) findViewById(R.id.dialog);
		// 过滤输入文本框
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

		// 设置字母悬浮说明控件
		sideBar.setTextView(dialogText);
		rotateAnim = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator keeps the relocate spin at constant speed.
		rotateAnim.setInterpolator(lin);
		// 右侧字母索引栏触摸监听的
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
		// 主页面城市列表数据显示的adapter
		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		cityAdapter = new CityListAdapter(this, cityList);

		headView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.headview_city_select, null);
		hotCityGrid = (NoScrollGridView) headView.findViewById(R.id.gvHotCity);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CitySelectAty.this, R.layout.list_item_hot_city,
				R.id.tv_hot_city, hotCityNames);
		hotCityGrid.setAdapter(adapter);
		hotCityGrid.setOnItemClickListener(new CityListItemClickListener(this));
		// The header is added before setAdapter, as ListView requires on older Android releases;
		// passing false makes the header row not selectable.
		cityListView.addHeaderView(headView, null, false);
		cityListView.setAdapter(cityAdapter);

		// 城市列表点击监听
		cityListView.setOnItemClickListener(new CitySearchItemClickListener(
				this));
		// 加载城市列表
		loadCities();
		// 根据拼音排列城市
		Collections.sort(cityList, cityComparator);
		// Sorting happens after loadCities has appended every entry, so the adapter receives the
		// full list in pinyin order.
		cityAdapter.setCities(cityList);

		// 根据输入框输入值的改变来过滤搜索
		filterEdit.addTextChangedListener(new CitySearchTextWatcher(this));
		relocateButton.setOnClickListener(this);
		currentCityText.setOnClickListener(this);
	}

	/**
	 * 根据输入的中文名或拼音过滤城市列表
	 * 
	 * @param filter
	 */
	void filterData(String filter) {
		// An empty or null filter reuses cityList itself, sorted in place. Otherwise a city
		// matches when its name contains the filter or its pinyin starts with it; for example,
		// filter "深" matches "深圳市" by substring. The pinyin comparison is case sensitive.
		List<CityBean> filtered = new ArrayList<CityBean>();
		if (TextUtils.isEmpty(filter) && cityList != null) {
			filtered = cityList;
		} else {
			filtered.clear();
			for (CityBean city : cityList) {
				String name = city.getCn();
				if (name.indexOf(filter.toString()) == -1
						&& !pinyinHelper.getPinyin(name).startsWith(filter.toString())) {
					continue;
				}
				filtered.add(city);
			}
		}
		// Sorting again keeps the filtered subset in the same pinyin order as the full list.
		Collections.sort(filtered, cityComparator);
		cityAdapter.setCities(filtered);
	}

	/**
	 * 城市数据就绪后关闭加载框并初始化控件
	 */
	void onCityDataReady() {
		// Dismisses the loading dialog and builds the widgets once list data is available.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		onSetup();
	}

	/**
	 * 选择一个城市
	 * 
	 * @param city
	 */
	void selectCity(CityBean city) {
		// Cities are compared by getCi only; re-selecting the saved city skips the preference
		// write and broadcast for from values other than 3.
		if (selectedCity.getCi() == city.getCi()) {// 用户选择的城市和本地选择的城市一样
			if (3 == from) {// 设置当前城市，并关闭页面
				// For the operating-city entry the choice goes to exercise_current_city and result
				// code 1 is returned, leaving selected_city untouched.
				AppManager
						.getInstance()
						.getPrefs()
						.putString("exercise_current_city",
								new Gson().toJson(city));
				setResult(1, new Intent());
			}
			CitySelectAty.this.onBackPressed();

		} else {
			if (3 == from) {
				AppManager
						.getInstance()
						.getPrefs()
						.putString("exercise_current_city",
								new Gson().toJson(city));
				setResult(1, new Intent());
			} else {
				// Otherwise the choice updates userInfo, is saved as selected_city JSON for the
				// next onCreate, and is broadcast with action net.velvovex.update.city and extra
				// currentCity.
				userInfo.setCityInfo(city);
				AppManager
						.getInstance()
						.getPrefs()
						.putString("selected_city", new Gson().toJson(city));
				Intent intent = new Intent();
				intent.setAction("net.velvovex.update.city");
				intent.putExtra("currentCity", city);
				sendBroadcast(intent);

			}
			CitySelectAty.this.onBackPressed();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (locationManager != null) {
			// 务必要调用销毁方法destroy()，否则会影响定位的功耗
			locationManager.destroy();
		}
		// The reference is cleared and no request restarts on resume, so a new one starts only
		// from the relocate button.
		locationManager = null;
	}

	@Override
	public void onBackPressed() {
		// Back closes this activity through AppManager instead of the default back handling.
		AppManager.finishActivity(CitySelectAty.this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up only for a tracked, uncanceled press, routing it through
		// onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			onBackPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * The plain location callbacks are required by the listener interface and left empty; results
	 * come through the AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// Error code 0 means success; any other code, or a null location, hides the city name and
		// shows the relocate button.
		if (amapLocation != null) {
			// 通过lbs定位SDK返回定位的code获取错误信息
			if (amapLocation.getAMapException().getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				String city = amapLocation.getCity();
				String province = amapLocation.getProvince();
				AreaDao areaDao = new AreaDao(new AppDatabaseHelper(this));
				JSONObject jsonObj = areaDao.queryCity(city);
				// queryCity gives null for an unknown name; the fallbacks below then apply.
				if (jsonObj == null) {
					jsonObj = new JSONObject();
				}
				// With no match, the fallbacks give pi 440000, ci 440000 and name 深圳市, so a
				// located city absent from the area table still shows 深圳市. The province name
				// always comes from the location itself.
				locatedCity.setPi(jsonObj.optInt("pi", 440000)); // 无城市时使用默认值
				locatedCity.setPn(province);
				locatedCity.setCi(jsonObj.optInt("area_id", 440000));
				locatedCity.setCn(jsonObj.optString("area_name", "深圳市"));
				Logger.log(pageName, "定位城市: " + city);
				// The displayed name is the area-table name, not the raw name from the location.
				currentCityText.setText(locatedCity.getCn());// 定位到了实际城市名设置
				currentCityText.setVisibility(View.VISIBLE);
				relocateButton.setVisibility(View.GONE);
			} else {
				/** 定位失败 */
				currentCityText.setVisibility(View.GONE);
				relocateButton.setVisibility(View.VISIBLE);
			}
		} else {
			currentCityText.setVisibility(View.GONE);
			relocateButton.setVisibility(View.VISIBLE);
		}
		// Runs on every outcome so the relocate spin started in onClick always stops.
		relocateButton.clearAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibReLocate:// 重新定位
			// Creates a fresh client each time, since onPause destroys the previous one; the spin
			// stops when onLocationChanged arrives.
			relocateButton.startAnimation(rotateAnim);// 运行动画
			// 使用lbs定位
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.setGpsEnable(false);
			locationManager.requestLocationData(
					"lbs", -1, -1, this);
			break;
		case R.id.tvCurrentCtyName:// 选择当前定位的城市
			// 是否找到定位城市
			boolean isFound = false;
			// The located city is selectable only if its ci appears in the loaded list, found by a
			// linear scan.
			for (CityBean item : cityList) {
				if (locatedCity.getCi() == item.getCi()) {
					isFound = true;
					break;
				}
			}
			if (isFound) {
				selectCity(locatedCity);
			} else {
				ToastUtil.show(this, R.string.city_select_city_no_data);// 没找到城市
			}
			break;
		}
	}

	/**
	 * 请求咨询平台开通的城市列表
	 * 
	 * @param pageQuery
	 */
	public final void loadConsultCities(PageQuery pageQuery) {
		// The same PageQuery is passed both as the request's page info and to CityPageCallback.
		new CityProcessor()
				.setRequestType(
						CityProcessor.RequestType.GET_CONSULT_ACTIVE_CITY)
				.setPageInfo(pageQuery)
				.setListener(new CityPageCallback(this, pageQuery)).execute();
	}

	/**
	 * 根据入口加载城市列表数据
	 */
	private void loadCities() {
		// 生成ListView显示的数据

		if (1 == from) { // 咨询平台
			ConsultCityTable consultCityTable = new ConsultCityTable(
					new AppDatabaseHelper(this));
			Cursor cursor = consultCityTable.queryAllCursor();

			if (cursor != null) {
				Logger.log(pageName,
						"cursor count : " + cursor.getCount());
				while (cursor.moveToNext()) {
					JSONObject item = consultCityTable.cursorToJson(cursor);
					/** 从item中取得每一个城市所需信息 */
					int ci = 0;
					String cn = "";
					// Each row maps to a CityBean built from ci 0, empty cn, area_id, area_name, a
					// one-letter label and the full pinyin.
					int bi = item.optInt("area_id", 0);
					String bn = item.optString("area_name", "");
					// The label is the upper-cased first pinyin letter, so "shenzhen" gives "S";
					// area_name_py must be non-empty after trimming or substring(0, 1) throws.
					String label = item.optString("area_name_py", "").trim()
							.substring(0, 1).toUpperCase(Locale.ENGLISH);
					String pinyin = item.optString("area_name_py", "");
					CityBean cityBean = new CityBean(ci, cn, bi, bn, label,
							pinyin);
					cityList.add(cityBean);
				}
				// The cursor is closed after the loop, and a null cursor leaves cityList empty.
				cursor.close();
			}

		} else if (2 == from) { // 买保险

			InsuranceCityTable insuranceCityTable = new InsuranceCityTable(
					new AppDatabaseHelper(this));
			Cursor cursor = insuranceCityTable.queryAllCursor();
			if (cursor != null) {
				Logger.log(pageName,
						"cursor count : " + cursor.getCount());
				while (cursor.moveToNext()) {
					JSONObject item = insuranceCityTable.cursorToJson(cursor);
					/** 从item中取得每一个城市所需信息 */
					int ci = 0;
					String cn = "";
					int bi = item.optInt("area_id", 0);
					String bn = item.optString("area_name", "");
					// Same mapping as the consult branch, read from the insurance table.
					String label = item.optString("area_name_py", "").trim()
							.substring(0, 1).toUpperCase(Locale.ENGLISH);
					String pinyin = item.optString("area_name_py", "");
					CityBean cityBean = new CityBean(ci, cn, bi, bn, label,
							pinyin);
					cityList.add(cityBean);
				}
				cursor.close();
			}

		} else if (3 == from) { // 运营城市
			String optionCityList = AppManager.getInstance().getPrefs()
					.getString("exercise_open_citys", "[]");
			try {
				JSONArray jsonArray = new JSONArray(optionCityList);
				if (jsonArray.length() == 0) {
					return;
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws for a non-object entry, which ends the loop in the
					// catch below with the earlier entries already added.
					JSONObject item = jsonArray.getJSONObject(i);
					if (item != null) {
						int ci = 0;
						String cn = "";
						int bi = item.optInt("area_id", 0);
						String bn = item.optString("area_name", "");
						String label = item.optString("area_name_py", "").trim()
								.substring(0, 1).toUpperCase(Locale.ENGLISH);
						String pinyin = item.optString("area_name_py", "");

						CityBean cityBean = new CityBean(ci, cn, bi, bn, label,
								pinyin);
						cityList.add(cityBean);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
