/*
 * Applies one page of messages to CNMsgFragment, either a refresh that replaces the list or a
 * follow-up page that extends it. It dismisses the dialog unless silent, stamps the update label,
 * updates requestFilter paging and merges rows by id. A server end code or a short page ends
 * paging. Both outcomes clear loadingMore and finish the pull-down indicator.
 */
package net.velvovex.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.DateUtils;
import net.velvovex.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class MsgLoadCallback implements JsonCallback {

	final CNMsgFragment fragment;
	final boolean silent;
	final boolean refresh;

	MsgLoadCallback(CNMsgFragment fragment, boolean silent, boolean refresh) {
		this.fragment = fragment;
		this.silent = silent;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// silent suppresses only the dialog dismissal; every other step still runs.
		if (!silent) {
			fragment.mLoadingDialog.dismiss();
		}
		CNMsgFragment.showList(fragment);

		// Timestamp last refresh.
		if (refresh
				&& 1 == NetworkUtil
						.getNetworkType(fragment.context)) {
			// The label is set only on a refresh when NetworkUtil.getNetworkType returns 1, and a
			// null formatted time becomes an empty label.
			String currentTime = DateUtils.formatTimestamp(
					System.currentTimeMillis(), "MM/dd HH:mm");

			fragment.listView.setLastUpdatedLabel(
					currentTime == null ? "" : currentTime);
		}

		fragment.loadingMore = false;

		int ret_cd = response.optInt("ret_cd", -153);
		// ret_cd 97 ends paging. On a refresh it also empties the list and shows the empty view;
		// otherwise the loaded rows stay.
		if (97 == ret_cd) {
			CNMsgFragment.setNoMoreData(fragment);

			if (refresh) {
				fragment.clearMessages();
				CNMsgFragment.showEmptyView(fragment);
			}
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.requestFilter.cursor = response.optInt("id_index", 0);
			// optInt without a default returns 0 for a missing page_index, so the next page is
			// then 1.
			fragment.requestFilter.page = response.optInt("page_index") + 1;
			fragment.requestFilter.pageSize = response.optInt("page_size", 10);

			JSONArray items = response.optJSONArray("item");
			if (items != null && items.length() > 0) {
				List<JSONObject> msgItems = new ArrayList<JSONObject>();
				for (int i = 0; i < items.length(); ++i) {
					JSONObject msgItem = items.optJSONObject(i);
					if (msgItem != null) {
						msgItems.add(msgItem);
					}
				}

				if (refresh) {
					fragment.msgItems.clear();
				}

				AppUtils.mergeLists(fragment.msgItems, msgItems, "id",
						refresh ? false : true);
				fragment.msgAdapter.notifyDataSetChanged();

				// The raw array length, nulls included, is compared here, so 4 entries against a
				// page size of 10 ends paging.
				if (items.length() < fragment.requestFilter.pageSize) {
					CNMsgFragment.setNoMoreData(fragment);
					fragment.footerView.setVisibility(View.GONE);
				}
			} else {
				CNMsgFragment.setNoMoreData(fragment);
				// An empty page shows the empty view only on a refresh; a later empty page just
				// ends paging.
				if (refresh) {
					CNMsgFragment.showEmptyView(fragment);
				}
				fragment.footerView.setVisibility(View.GONE);
			}
		}

		fragment.listView.onPullDownRefreshComplete();
	}

	@Override
	public void onError(int code, String message) {
		if (!silent) {
			fragment.mLoadingDialog.dismiss();
		}

		if (refresh) {
			CNMsgFragment.showEmptyView(fragment);
		}
		fragment.loadingMore = false;
		fragment.toast(message);
		fragment.footerView.setVisibility(View.GONE);
		fragment.listView.onPullDownRefreshComplete();
	}
}
