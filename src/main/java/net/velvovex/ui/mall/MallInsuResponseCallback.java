/*
 * Applies a list response to MallInsuListAty, either for a pull-to-refresh (refreshing true, items
 * replaced) or a load-more (items merged in by id). It updates the page cursor and sets noMore
 * when the server returns 97, an empty item array or a short page. On every success and error path
 * it ends the pull-down refresh, so the header is released.
 */
package net.velvovex.ui.mall;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.DateUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class MallInsuResponseCallback implements JsonCallback {
	final MallInsuListAty activity;
	final boolean refreshing;
	
	MallInsuResponseCallback(MallInsuListAty activity, boolean refreshing) {
		this.activity = activity;
		this.refreshing = refreshing;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		if (refreshing) {
			// The last-updated label changes only on refresh and only when getNetworkType returns
			// 1.
			boolean isWifi = NetworkUtil.getNetworkType(activity.context) == 1;
			if (isWifi) {
				String timeStr = DateUtils.formatTimestamp(
						System.currentTimeMillis(), "MM/dd HH:mm");
				activity.refreshList.setLastUpdatedLabel(null == timeStr ? ""
						: timeStr);
			}
		}

		activity.loading = false;
		// A missing ret_cd yields -153, which falls to the else branch and is read as a normal
		// page.
		int retCode = json.optInt("ret_cd", -153);
		if (97 == retCode) {
			MallInsuListAty.setNoMore(activity);
			activity.footerView.setVisibility(View.GONE);
		} else {
			activity.pageParam.cursor = json.optInt("id_index", 0);
			activity.pageParam.page = json.optInt("page_index") + 1;
			activity.pageParam.pageSize = json.optInt("page_size", 10);

			JSONArray data = json.optJSONArray("item");

			if (data == null || data.length() <= 0) {
				MallInsuListAty.setNoMore(activity);
				activity.footerView.setVisibility(View.GONE);
			} else {
				List<JSONObject> resultList = new ArrayList<JSONObject>();

				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.optJSONObject(i);
					if (item != null)
						resultList.add(item);
				}
				// Clearing before the merge means a refresh shows only this response's items.
				if (refreshing) {
					activity.items.clear();
				}
				AppUtils.mergeLists(activity.items, resultList, "id",
						!refreshing ? true : false);

				activity.adapter.notifyDataSetChanged();
				// With pageSize 10 and 4 items returned, no further page is requested.
				if (data.length() < activity.pageParam.pageSize) {
					MallInsuListAty.setNoMore(activity);
					activity.footerView.setVisibility(View.GONE);
				}
			}
		}
		activity.refreshList.onPullDownRefreshComplete();
	}

	@Override
	public final void onError(int code, String message) {
		activity.loading = false;
		ToastUtil.show(activity, message);
		activity.footerView.setVisibility(View.GONE);
		activity.refreshList.onPullDownRefreshComplete();
	}
}
