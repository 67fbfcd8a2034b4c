/*
 * Lists the calls ConsultPresenter makes on the consult list screen: list and banner adapters,
 * per-filter popups, filter labels and colours, and banner images built from JSON entries.
 */
package net.velvovex.ui.consult;

import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;

import net.velvovex.adapter.ConsultListAdapter;
import net.velvovex.adapter.SimpleSpinnerAdapter2;

import org.json.JSONObject;

/**
 * 顾问列表界面，由 ConsultPresenter 驱动
 */
public interface ConsultListView {

	void setListAdapter(ConsultListAdapter listAdapter);

	/** 建立第 position 个过滤器的弹出菜单 */
	void showFilterPopup(int position, SimpleSpinnerAdapter2 optionAdapter);

	/** 把已建立的弹出菜单装到过滤条上 */
	void initFilterPopups();

	/**
	 * index picks the filter button whose label is replaced.
	 */
	void setFilterText(int index, String text);

	void setFilterColor(int index);

	/**
	 * Returns the view for one banner entry.
	 */
	ImageView createBannerImage(JSONObject obj);

	void setBannerAdapter(PagerAdapter adapter);
}
