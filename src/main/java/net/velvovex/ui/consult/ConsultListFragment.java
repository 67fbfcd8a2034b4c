/*
 * Shows the consult list with a banner pager, a three-slot filter bar and a header layout that
 * slides up as the list scrolls. onCreateView injects the views, creates a ConsultListPresenter
 * and gives it the area and city from the arguments; initView asks the presenter for filters and
 * the banner, and onActivityCreated wires the listeners and starts the first refresh. The
 * presenter then drives the screen through the ConsultListView callbacks: it builds filter popups
 * with showFilterPopup, hands them to the bar with initFilterPopups, and supplies the list and
 * banner adapters.
 */
package net.velvovex.ui.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.io.Serializable;
import java.util.LinkedHashMap;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.adapter.ConsultListAdapter;
import net.velvovex.adapter.SimpleSpinnerAdapter2;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.CityBean;
import net.velvovex.presenter.consult.ConsultListPresenter;
import net.velvovex.presenter.consult.ConsultPresenter;
import net.velvovex.utils.CityHelper;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.AutoLoadListView;
import net.velvovex.widget.Filter;
import net.velvovex.widget.DropDownPopup2;
import net.velvovex.widget.XRectangleFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ConsultListFragment extends BaseFragment implements AbsListView.OnScrollListener, ConsultListView{

	/*View 对象*/
	@InjectView(R.id.swipe_refresh_layout)
	private SwipeRefreshLayout swipeRefreshLayout = null;
	@InjectView(R.id.lv_consult_list)
	AutoLoadListView consultListView = null;
	@InjectView(R.id.ll_header)
	private LinearLayout headerLayout = null;
	@InjectView(R.id.banner_consult_list)
	XRectangleFrameLayout bannerFrame = null;
	@InjectView(R.id.viewPager_banner)
	private ViewPager bannerPager = null;
	@InjectView(R.id.filter)
	private Filter filterBar = null;

	/*水平过滤 - 下拉PopupWindow*/
	private DropDownPopup2 companyPopup = null;
	private DropDownPopup2 genderPopup = null;
	private DropDownPopup2 sortPopup = null;
	
	/**
	 * Height in pixels of the blank list header that addListHeader inserts.
	 */
	int lsvHeaderHeight = 0;
	/**
	 * Farthest distance, in pixels, that onScroll moves headerLayout up.
	 */
	int lsvHeaderScrollRange = 0;
	int lsvHeaderPendingOffset = 0;

	/*传入参数区域ID-AREA_ID*/
	private int areaId = 2;

	/*当前定位城市ID*/
	int cityId = 0;

	String sendToConsultText = null;
	
	ConsultPresenter presenter = null;
	
	/*特殊情况*/
	private boolean isSpecificCity = false;
    /**
     * City whose id was last passed to the presenter; onCityChanged compares against it to avoid
     * needless reloads.
     */
    CityBean city = null;
	
	public ConsultListFragment()
	{
		super();
	}

	/**
	 * Reloads the list when the current consult city differs from the displayed one
	 */
	void onCityChanged(CityBean.CityType type)
	{
		if (type == CityBean.CityType.CN_CONSULT) {
			CityBean currentCity = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
			// Reloads only when a current consult city exists and its id differs: shown 10,
			// current 12 sets city, cityId and the presenter, then refreshes; a null current city
			// or the same id does nothing.
			if (currentCity != null && (city == null || city.getCi() != currentCity.getCi())) {
				city = currentCity;
				cityId = city.getCi();
				presenter.setCityId(cityId);
				presenter.refresh();
			}
		}
	}

	/**
	 * Adds an empty header to the list that reserves the height of the header layout
	 */
	void addListHeader()
	{
		LinearLayout layout = new LinearLayout(mActivity);
		Logger.log(TAG, "mHeaderHeight: " + lsvHeaderHeight);
		// Width -1 is MATCH_PARENT and the height is lsvHeaderHeight, so the real rows start that
		// many pixels lower; false marks the blank header as not selectable.
		layout.setLayoutParams(new AbsListView.LayoutParams(-1, lsvHeaderHeight));
		consultListView.addHeaderView(layout, null, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_consult_list, null);
		// Fills the @InjectView fields; it must run before initView and before any injected field
		// such as bannerFrame is read.
		autoInjectAllView(view);
		// The presenter exists before the arguments are read so area and city can be passed to it;
		// without arguments neither is set and areaId stays 2.
		presenter = new ConsultListPresenter(mActivity, this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            areaId = bundle.getInt("area_id", 2);
            presenter.setAreaId(areaId);
            sendToConsultText = bundle.getString("send_to_consult_txt", "");

            // Only area 2 resolves a city; other areas leave cityId at 0 and never set it on the
            // presenter.
            if (areaId == 2) {
                isSpecificCity = bundle.getBoolean("is_specific_city", false);
                if(isSpecificCity){
                    // A value that is missing or not a CityBean leaves city null, which the
                    // fallback below handles.
                    Serializable s = bundle.getSerializable("specific_city");
                    if (s instanceof CityBean){
                        CityBean c = (CityBean) s;
                        city = CityHelper.INSTANCE.getVaildCity(CityBean.CityType.CN_CONSULT, c);
                    }
                }else{
                    city = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
                }

                // Fallback to an empty CityBean so getCi below never runs on null.
                if (city == null) {
                    city = new CityBean();
                }

                cityId = city.getCi();
                presenter.setCityId(cityId);
            }
        }
        initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached before bindRefreshViews and refresh so the first load's results
		// already reach ConsultDataListener.
		consultListView.setOnScrollListener(this);
		consultListView.setOnItemClickListener(new ConsultItemClickListener(this));
		filterBar.setOnFilterBtnClickListener(new FilterButtonClickListener(this));
		presenter.setOnDataLoadListener(new ConsultDataListener(this));
		presenter.bindRefreshViews(mActivity, swipeRefreshLayout, consultListView);
		presenter.refresh();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		presenter.initFilters();
		presenter.initBanner();
		// A global layout listener fires after layout passes, when the banner frame's measured
		// size is available.
		bannerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
	}

	@Override
	public final void setListAdapter(ConsultListAdapter listAdapter)
	{
		consultListView.setAdapter(listAdapter);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int i = 0;
		int scrolledHeight = lsvHeaderScrollRange;
		View v = view.getChildAt(0);
		if (v != null) {
			int top = v.getTop();
			int position = view.getFirstVisiblePosition();
			if (position == 0) {
				// At position 0 the blank header is the first child, and -top is how far it has
				// scrolled off.
				i = -top;
			} else {
				position--;
				// Later rows are assumed as tall as the first visible child: position 3, top -20,
				// height 100 and range 300 give 20 + 2*100 + 300 = 520.
				i = -top + position * v.getHeight() + scrolledHeight;
			}
		}

		// Clamped to the range, so the 520 above moves the header up 300 pixels; with no child i
		// stays 0 and the header returns to its place.
		headerLayout.setTranslationY(
				-Math.min(i, lsvHeaderScrollRange));
	}
	
	/**
	 * 显示指定位置过滤器弹出菜单
	 * 
	 * @param position 菜单索引位置
	 * @param optionAdapter 菜单条目选项Adapter
	 */
	@Override
	public final void showFilterPopup(int position, SimpleSpinnerAdapter2 optionAdapter)
	{
		// Each call builds a new popup for its slot and replaces the previous one; positions other
		// than 0, 1 and 2 do nothing.
		switch (position) {
		case 0:
			//公司过滤器弹出窗体
			float width = 5.0f * (mActivity.getResources().getDimension(R.dimen.btn_height_consult_list) 
					+ 2.5f);
			// COMPLEX_UNIT_PX returns the value unchanged, so w becomes 212 after truncation.
			int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, 
					AppInit.getAppContext().getApplicationContext().getResources().getDisplayMetrics());
			companyPopup = new DropDownPopup2(mActivity, w);
			companyPopup.setAdapter(optionAdapter);
			companyPopup.setOnItemSelectListener(new CompanyFilterListener(this));
			companyPopup.setOnDismissListener(new CompanyDismissListener(this));
			break;
		case 1:
			//性别过滤器弹出窗体
			genderPopup = new DropDownPopup2(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT);
			genderPopup.setAdapter(optionAdapter);
			genderPopup.setOnItemSelectListener(new GenderFilterListener(this));
			genderPopup.setOnDismissListener(new GenderDismissListener(this));
			break;
		case 2:
			//排序过滤器弹出窗体
			sortPopup = new DropDownPopup2(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT);
			sortPopup.setAdapter(optionAdapter);
			sortPopup.setOnItemSelectListener(new SortFilterListener(this));
			sortPopup.setOnDismissListener(new SortDismissListener(this));
			break;
		}
	}
	
	/**
	 * 信条过滤器条目名称列表
	 * 使用有序 Map 保存弹出的 PopupWindow 和 过滤器条目名称
	 */
	@Override
	public final void initFilterPopups()
	{
		// LinkedHashMap keeps insertion order, so the bar receives company, gender and sort in the
		// order of indices 0 to 2; a popup not yet built goes in as null.
		LinkedHashMap<String, PopupWindow> map = new LinkedHashMap<String, PopupWindow>();
		map.put("公司", companyPopup);
		map.put("性别", genderPopup);
		map.put("排序", sortPopup);
		filterBar.initView(map);
	}

	/**
	 * 信条过滤器设置指定过滤条目文字
	 * @param index 索引位置
	 */
	@Override
	public final void setFilterText(int index, String text)
	{
		// Only indices 0 to 2 are forwarded to the bar; any other index is ignored.
		switch (index) {
		case 0:
			filterBar.setItemTxt(0, text);
			break;
		case 1:
			filterBar.setItemTxt(1, text);
			break;
		case 2:
			filterBar.setItemTxt(2, text);
			break;
		}
	}
	
	/**
	 * 信条过滤器设置指定过滤条目文字匹配颜色
	 * @param index 索引位置
	 */
	@Override
	public final void setFilterColor(int index)
	{
		switch (index) {
		case 0:
			// Each valid slot gets the blue_navigation_btn color; other indices are ignored.
			filterBar.setItemColor(0, mActivity.getResources().getColor(R.color.blue_navigation_btn));
			break;
		case 1:
			filterBar.setItemColor(1, mActivity.getResources().getColor(R.color.blue_navigation_btn));
			break;
		case 2:
			filterBar.setItemColor(2, mActivity.getResources().getColor(R.color.blue_navigation_btn));
			break;
		}
	}
	
	@Override
	public final ImageView createBannerImage(JSONObject obj)
	{
		ImageView imageView = null;
		// A null object returns null instead of a view.
		if (obj != null)
		{
			new ImageView(mActivity);
			imageView = new ImageView(mActivity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// pic_url defaults to an empty string and is resolved with the app's token; the image
			// loads asynchronously and FIT_XY stretches it to fill the view.
			String url = NetworkUtil.resolveUrl(obj.optString("pic_url", ""), AppManager.getApp().getAppBean().getToken());
			ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.Defaults.msgBanner, null);
		}
		return imageView;
	}

	@Override
	public final void setBannerAdapter(PagerAdapter adapter)
	{
		bannerPager.setAdapter(adapter);
	}
	
}//end class
