/*
 * Holds the consultant list screen's state: area, city, three filter values, the option lists
 * behind the filter popups, the rows and the banner images. initFilters and initBanner fill the
 * popups and the banner asynchronously through their callbacks. bindRefreshViews must run before
 * refresh, which builds a new request from the current state and reloads from the first page.
 * selectFilter updates the label and reloads only when the chosen value changes.
 */
package net.velvovex.presenter.consult;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.adapter.ConsultListAdapter;
import net.velvovex.adapter.HKConsultListBannerAdapter;
import net.velvovex.adapter.SimpleSpinnerAdapter2;
import net.velvovex.api.CompanyProcessor;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.ui.consult.ConsultListView;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consultants of an area (2 mainland, 1 HK) served in the chosen city, narrowed by company and
 * gender and ordered by followers (the sort filter is sent as atte), paged by the list's
 * PageComponentInhanced. -99 leaves a filter out of the request.
 */
public final class ConsultListPresenter implements ConsultPresenter {

	final Context context;
	final ConsultListView view;
	/**
	 * The default area is mainland.
	 */
	int areaId = 2;
	int cityId = -99;
	/**
	 * Indexed by FILTER_COMPANY, FILTER_GENDER and FILTER_SORT; each stays -99 until an option is
	 * chosen.
	 */
	final int[] filterValues = { -99, -99, -99 };
	final SimpleSpinnerAdapter2[] filterAdapters = new SimpleSpinnerAdapter2[3];
	/** The company popup's options ("不限" first); the companies come in from cmd 2034. */
	final List<JSONObject> companyOptions = new ArrayList<JSONObject>();
	/** The list rows; the adapter and the page component share this list. */
	final List<JSONObject> items = new ArrayList<JSONObject>();
	ConsultListAdapter adapter = null;
	PageComponentInhanced pageComponent = null;
	OnDataLoadListener dataLoadListener = null;
	/**
	 * Shared with bannerAdapter, which showBanner notifies after rebuilding this list.
	 */
	final List<ImageView> bannerImages = new ArrayList<ImageView>();
	HKConsultListBannerAdapter bannerAdapter = null;

	public ConsultListPresenter(Context context, ConsultListView view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	@Override
	public void setCityId(int cityId) {
		// For example, a city of 0 or below becomes -99, so the request leaves the city out.
		this.cityId = cityId > 0 ? cityId : -99;
	}

	@Override
	public void initFilters() {
		// 公司: 有顾问的公司 (cmd 2034)，返回后加入公司弹窗
		new CompanyProcessor().setRequestType(CompanyProcessor.RequestType.GET_CONSULT_ACTIVE_COMPANY)
				.setListener(new CompanyOptionsCallback(this)).execute();
		// The adapter wraps companyOptions itself, so names that setCompanyOptions appends later
		// show after notifyDataSetChanged.
		filterAdapters[FILTER_COMPANY] = new SimpleSpinnerAdapter2(context, companyOptions, 0);
		view.showFilterPopup(FILTER_COMPANY, filterAdapters[FILTER_COMPANY]);
		JSONArray sexes = null;
		try {
			sexes = new JSONArray(UserBean.UserSex.toJsonArrayString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		filterAdapters[FILTER_GENDER] = new SimpleSpinnerAdapter2(context, sexes, 0);
		view.showFilterPopup(FILTER_GENDER, filterAdapters[FILTER_GENDER]);
		filterAdapters[FILTER_SORT] = new SimpleSpinnerAdapter2(context, ConsultBean.FansLevel.toJSONArray(), 0);
		view.showFilterPopup(FILTER_SORT, filterAdapters[FILTER_SORT]);
		view.initFilterPopups();
	}

	/** 公司选项到达 */
	final void setCompanyOptions(List<JSONObject> companies) {
		companyOptions.addAll(companies);
		// Relies on initFilters having created this adapter.
		filterAdapters[FILTER_COMPANY].notifyDataSetChanged();
	}

	@Override
	public void initBanner() {
		// The adapter is made over the still-empty image list before the request, so showBanner
		// can notify it when the banners arrive.
		bannerAdapter = new HKConsultListBannerAdapter(bannerImages);
		view.setBannerAdapter(bannerAdapter);
		new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG)
				.setListener(new BannerCallback(this)).execute();
	}

	final void showBanner(JSONArray banners) {
		bannerImages.clear();
		for (int i = 0; i < banners.length(); i++) {
			ImageView image = view.createBannerImage(banners.optJSONObject(i));
			// A banner the view can't make an image for is skipped and gets no click listener.
			if (image != null) {
				image.setOnClickListener(new BannerClickListener(context, banners.optJSONObject(i)));
				bannerImages.add(image);
			}
		}
		bannerAdapter.notifyDataSetChanged();
	}

	@Override
	public void bindRefreshViews(Activity activity, SwipeRefreshLayout refreshLayout, AutoLoadListView listView) {
		// areaId is read here once, so the rows keep the area that was set before binding.
		adapter = new ConsultListAdapter(activity, items, areaId, new ConsultChatListener(activity));
		pageComponent = new PageComponentInhanced(activity, refreshLayout, listView, adapter, items, "user_id");
		// Pull-to-refresh and load-more get separate callbacks; the flag tells ConsultPageCallback
		// whether it handles the first page.
		pageComponent.setRefreshListener(new ConsultPageCallback(this, true));
		pageComponent.setLoadListener(new ConsultPageCallback(this, false));
		view.setListAdapter(adapter);
	}

	@Override
	public void setOnDataLoadListener(OnDataLoadListener listener) {
		dataLoadListener = listener;
	}

	@Override
	public void refresh() {
		// A new request object is built each time, so filters changed since the last load take
		// effect.
		pageComponent.setRequest(new ConsultProcessor().setRequestType(ConsultProcessor.RequestType.GET_CONSULT_LIST)
				.setRegionType(areaId).setSrvCityId(cityId).setCompanyId(filterValues[FILTER_COMPANY])
				.setSex(filterValues[FILTER_GENDER]).setAtte(filterValues[FILTER_SORT]));
		pageComponent.load(new ConsultPageCallback(this, true));
	}

	@Override
	public void selectFilter(int filter, int position) {
		SimpleSpinnerAdapter2 options = filterAdapters[filter];
		view.setFilterText(filter, options.getModelText(position));
		view.setFilterColor(filter);
		int value = (int) options.getItemId(position);
		// For example, picking a gender option with id 1 while the value is -99 stores 1 and
		// reloads. Picking it again only updates the label.
		if (value != filterValues[filter]) {
			filterValues[filter] = value;
			refresh();
		}
	}
}
