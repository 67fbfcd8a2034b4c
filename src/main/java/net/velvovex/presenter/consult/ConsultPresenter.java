package net.velvovex.presenter.consult;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import net.velvovex.widget.AutoLoadListView;

/**
 * 顾问列表的 Presenter：筛选条件、banner 和分页加载
 */
public interface ConsultPresenter {

	/** 过滤器序号：公司、性别、排序 */
	int FILTER_COMPANY = 0;
	int FILTER_GENDER = 1;
	int FILTER_SORT = 2;

	interface OnDataLoadListener {
		/** refresh: 第一页（重新加载） */
		void onDataLoaded(boolean refresh);
	}

	void setAreaId(int areaId);

	/** 顾问服务城市；0 或未开通的城市表示不限 */
	void setCityId(int cityId);

	/** 建立三个过滤器弹出菜单 */
	void initFilters();

	/** 加载顾问列表的 banner */
	void initBanner();

	void bindRefreshViews(Activity activity, SwipeRefreshLayout refreshLayout, AutoLoadListView listView);

	void setOnDataLoadListener(OnDataLoadListener listener);

	/** 按当前条件从第一页重新加载 */
	void refresh();

	/** 选中过滤器 filter 的第 position 项 */
	void selectFilter(int filter, int position);
}
