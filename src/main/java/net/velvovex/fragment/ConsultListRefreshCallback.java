/*
 * Handles the answer to a consultant-list request and updates the shared fragment state: items,
 * adapter, footer, empty and error views, and the paging values in consultFilter that the next
 * load-more request uses. isLoadMore only decides whether the loading dialog is dismissed and
 * whether existing items are kept before merging. Every path ends the pull-down refresh.
 */
package net.velvovex.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First page of the consultant list: fills the list or shows the no-result / load-fail view, and
 * keeps the paging for the next page in consultFilter.
 */
final class ConsultListRefreshCallback implements JsonCallback {

	final CNConsultListFragment fragment;
	final boolean isLoadMore;

	ConsultListRefreshCallback(CNConsultListFragment fragment, boolean isLoadMore) {
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (!isLoadMore) {
			fragment.mLoadingDialog.dismiss();
		}

		// A missing ret_cd reads as -153, which takes the normal branch; 97 empties the list and
		// shows the no-data view.
		int ret_cd = response.optInt("ret_cd", -153);
		if (ret_cd == 97) {
			CNConsultListFragment.setLoading(fragment);
			fragment.consultItems.clear();
			fragment.consultAdapter.notifyDataSetChanged();
			fragment.footerView.setVisibility(View.GONE);
			CNConsultListFragment.showNoData(fragment);
		} else {
			fragment.consultFilter.cursor = response.optInt("id_index", 0);
			// The server gives the page just returned, so the next one is page_index + 1, e.g. 1
			// becomes 2; a missing value also gives 2.
			fragment.consultFilter.page = response.optInt("page_index", 1) + 1;
			fragment.consultFilter.pageSize = response.optInt("page_size", 10);

			JSONArray consultArray = response.optJSONArray("item");
			List<JSONObject> items = new ArrayList<JSONObject>();
			if (consultArray != null && consultArray.length() > 0) {
				for (int index = 0; index < consultArray.length(); ++index) {
					JSONObject item = consultArray.optJSONObject(index);
					if (item != null) {
						items.add(item);
					}
				}
				// A page shorter than pageSize is the last one, e.g. 7 items with pageSize 10, so
				// the footer is hidden and setLoading is called.
				if (consultArray.length() < fragment.consultFilter.pageSize) {
					CNConsultListFragment.setLoading(fragment);
					fragment.footerView.setVisibility(View.GONE);
				}
				if (!isLoadMore) {
					fragment.consultItems.clear();
				}
				AppUtils.mergeLists(fragment.consultItems, items, "user_id", true);
				fragment.consultAdapter.notifyDataSetChanged();
				CNConsultListFragment.setDataReady(fragment);
				CNConsultListFragment.showConsultList(fragment);
			} else {
				CNConsultListFragment.setLoading(fragment);
				fragment.footerView.setVisibility(View.GONE);
				CNConsultListFragment.showNoData(fragment);
			}
		}
		fragment.consultListView.onPullDownRefreshComplete();
	}

	@Override
	public void onError(int code, String message) {
		if (!isLoadMore) {
			fragment.mLoadingDialog.dismiss();
		}
		CNConsultListFragment.showLoadFail(fragment);
		fragment.toast(message);
		fragment.footerView.setVisibility(View.GONE);
		fragment.consultListView.onPullDownRefreshComplete();
	}
}
