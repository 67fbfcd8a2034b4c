/*
 * Appends a further page of consultants to HKConsultListFragment's list. It clears loadingMore in
 * both outcomes so the scroll listener can request again. It also updates consultRequest paging
 * from the response and hides the footer once paging ends. Unlike ConsultPageCallback it never
 * clears the list or shows the empty view.
 */
package net.velvovex.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConsultRefreshCallback implements JsonCallback {

	final HKConsultListFragment fragment;

	ConsultRefreshCallback(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		fragment.loadingMore = false;
		int ret_cd = response.optInt("ret_cd", -153);
		// Here ret_cd 97 only ends paging, and the rows already shown stay.
		if (ret_cd == 97) {
			HKConsultListFragment.markAllLoaded(fragment);
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.consultRequest.cursor = response.optInt("id_index", 0);
			// Paging follows the same rule as the first page: the next page is page_index plus
			// one, and the page size defaults to 10.
			fragment.consultRequest.page = response.optInt("page_index", 0) + 1;
			fragment.consultRequest.pageSize = response.optInt("page_size", 10);

			JSONArray receiveArray = response.optJSONArray("item");
			List<JSONObject> receiveItems = new ArrayList<JSONObject>();

			if (receiveArray != null && receiveArray.length() > 0) {
				for (int index = 0; index < receiveArray.length(); ++index) {
					JSONObject receive = receiveArray.optJSONObject(index);
					if (receive != null) {
						receiveItems.add(receive);
					}
				}
				if (receiveArray.length() < fragment.consultRequest.pageSize) {
					HKConsultListFragment.markAllLoaded(fragment);
					fragment.footerView.setVisibility(View.GONE);
				}
			} else {
				HKConsultListFragment.markAllLoaded(fragment);
				fragment.footerView.setVisibility(View.GONE);
			}

			// Rows are merged by user_id with the flag set to true, the opposite of
			// ConsultPageCallback's merge.
			AppUtils.mergeLists(fragment.consultList, receiveItems, "user_id",
					true);
			fragment.consultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int code, String message) {
		fragment.toast(message);
		fragment.loadingMore = false;
		fragment.footerView.setVisibility(View.GONE);
	}
}
