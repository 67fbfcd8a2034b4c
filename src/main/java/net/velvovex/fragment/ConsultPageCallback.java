/*
 * Applies a first-page or pull-refresh response to HKConsultListFragment's consult list. It
 * updates the shared consultRequest paging state and marks the list fully loaded on the end code
 * or a short page. When nothing comes back it shows the empty view. Both outcomes end by finishing
 * the pull-down indicator.
 */
package net.velvovex.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConsultPageCallback implements JsonCallback {

	final HKConsultListFragment fragment;
	final boolean refresh;

	ConsultPageCallback(HKConsultListFragment fragment, boolean refresh){
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObject response) {
		HKConsultListFragment.showListView(fragment);
		
		// The loading dialog is dismissed only when refresh is false; refresh calls leave it
		// untouched.
		if(!refresh){
			fragment.mLoadingDialog.dismiss();
		}
		
		int ret_cd = response.optInt("ret_cd", -153);
		// ret_cd 97 means no data: the all-loaded and empty flags are set, the footer is hidden
		// and the empty view is shown. A missing code reads as -153 and takes the data path.
		if (ret_cd == 97) {
			HKConsultListFragment.markAllLoaded(fragment);
			HKConsultListFragment.markShowingEmpty(fragment);
			
			fragment.footerView.setVisibility(View.GONE);
			HKConsultListFragment.showEmptyView(fragment);
		} else {
			fragment.consultRequest.cursor = response.optInt("id_index", 0);
			// The next request page is one past the returned page_index, so page_index 2 gives
			// page 3; page_size defaults to 10.
			fragment.consultRequest.page = response.optInt("page_index", 0) + 1;
			fragment.consultRequest.pageSize = response.optInt("page_size", 10);

			JSONArray consultArray = response.optJSONArray("item");
			List<JSONObject> consultItems = new ArrayList<JSONObject>();

			if (consultArray != null && consultArray.length() > 0) {
				for (int index = 0; index < consultArray.length(); ++index) {
					JSONObject after = consultArray.optJSONObject(index);
					if (after != null) {
						consultItems.add(after);
					}
				}
				// The raw array length, nulls included, is compared here, so 7 entries against a
				// page size of 10 ends paging.
				if (consultArray.length() < fragment.consultRequest.pageSize) {
					HKConsultListFragment.markAllLoaded(fragment);
					fragment.footerView.setVisibility(View.GONE);
				}
			} else {
				HKConsultListFragment.markAllLoaded(fragment);
				HKConsultListFragment.markShowingEmpty(fragment);
				
				fragment.footerView.setVisibility(View.GONE);
				HKConsultListFragment.showEmptyView(fragment);
			}

			// Clearing only on refresh makes a refresh replace the list, while a non-refresh load
			// merges into it by user_id.
			if(refresh){
				fragment.consultList.clear();
			}
			
			AppUtils.mergeLists(fragment.consultList, consultItems,
					"user_id", false);
			fragment.consultAdapter.notifyDataSetChanged();
		}
		
		fragment.refreshList.onPullDownRefreshComplete();
	}

	@Override
	public void onError(int code, String message) {
		if(!refresh){
			fragment.mLoadingDialog.dismiss();
		}
		
		HKConsultListFragment.showEmptyView(fragment);
		fragment.toast(message);
		fragment.footerView.setVisibility(View.GONE);
		fragment.refreshList.onPullDownRefreshComplete();
	}
}
