/*
 * Handles the answer to a load-more request: it clears hasPendingLoad so scrolling can ask again,
 * updates the paging in consultFilter and merges the new page into the items. Unlike the
 * first-page path, code 97 keeps the list as it is and only hides the footer.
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
 * Next page of the consultant list: appends it and moves consultFilter on; a short or empty page
 * marks the end.
 */
final class ConsultLoadMoreCallback implements JsonCallback {

	final CNConsultListFragment fragment;

	ConsultLoadMoreCallback(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		fragment.hasPendingLoad = false;
		int ret_cd = response.optInt("ret_cd", -153);
		if (ret_cd == 97) {
			CNConsultListFragment.setLoading(fragment);
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.consultFilter.cursor = response.optInt("id_index", 0);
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
				// A short page, e.g. 4 items with pageSize 10, is treated as the last, as is an
				// empty page.
				if (consultArray.length() < fragment.consultFilter.pageSize) {
					CNConsultListFragment.setLoading(fragment);
				}
			} else {
				CNConsultListFragment.setLoading(fragment);
			}
			// The footer hides on every success path, and the merge runs even when no items came
			// back.
			fragment.footerView.setVisibility(View.GONE);
			AppUtils.mergeLists(fragment.consultItems, items, "user_id", true);
			fragment.consultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int code, String message) {
		fragment.toast(message);
		// hasPendingLoad is cleared on error too, so the next scroll to the end can retry.
		fragment.hasPendingLoad = false;
		fragment.footerView.setVisibility(View.GONE);
	}
}
