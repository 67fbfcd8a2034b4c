/*
 * Handles one page response for ListLoader. On success it reads the paging fields from the JSON
 * and merges the item array into the loader's shared list, clearing the list first on a refresh.
 * It then decides whether more pages remain, shows or removes the empty and failure views, and
 * closes both pull indicators. On error it closes the indicators and, for an empty list, inflates
 * a failure view whose reload button retries through RetryClickListener. Both paths clear
 * loader.loading and report to the caller's callback.
 */
package net.velvovex.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ListLoadHandler implements JsonCallback {
	final ListLoader loader;
	final boolean refresh;
	final ListLoader.LoadCallback callback;

	ListLoadHandler(ListLoader loader, boolean refresh,
			ListLoader.LoadCallback callback) {
		this.loader = loader;
		this.refresh = refresh;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		loader.loading = false;
		// A missing ret_cd reads as -153, which is not 97, so such a response is parsed as a
		// normal page.
		if (97 == json.optInt("ret_cd", -153)) {
			// 没有更多数据
			loader.noMoreData = true;
			loader.footerView.setVisibility(View.GONE);
		} else {
			// 页数累加
			loader.pageInfo.cursor = json.optInt("id_index", 0);
			loader.pageInfo.page = json.optInt("page_index") + 1;
			loader.pageInfo.pageSize = json.optInt("page_size", 10);
			JSONArray array = json.optJSONArray("item");
			if (array != null && array.length() > 0) {
				List<JSONObject> tmp = new ArrayList<>();
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject itemJson = array.optJSONObject(i);
					// Entries that are not JSON objects are dropped from the merge.
					if (itemJson != null) {
						tmp.add(itemJson);
					}
				}
				if (refresh) {
					loader.items.clear();
				}
				// Merged by the loader's id field (goods_id unless given). The last argument is true
				// only for page loads; a refresh has already cleared the list.
				AppUtils.mergeLists(loader.items, tmp, loader.idField,
						refresh ? false : true);
				// 如果返回值比设置的数目要小，则返回数据已经读完
				if (array.length() < loader.pageInfo.pageSize) {
					// The check counts raw array entries, including dropped non-objects. With
					// page_size 10, seven entries end paging, while exactly ten leave it open, so
					// the next load may come back empty.
					loader.noMoreData = true;
					loader.footerView.setVisibility(View.GONE);
				}
			} else {
				// On a refresh, an empty or absent array empties the list so that stale rows
				// disappear.
				if (refresh) {
					loader.items.clear();
				}
				// 没有更多数据
				loader.noMoreData = true;
				loader.footerView.setVisibility(View.GONE);
			}
		}
		// The caller is notified before the empty and failure views are adjusted and before the
		// pull indicators close.
		callback.onSuccess();
		/*
		 * used for judging whether empty/fail list item show or not
		 */
		if (loader.failView != null) {
			((ViewGroup) loader.listView.getParent()).removeView(loader.failView);
			// Clearing the reference lets onError inflate a fresh failure view after a later
			// failure.
			loader.failView = null;
		}
		// Uses the merged list's size, so the empty view appears only when no rows remain at all,
		// not just because one page came back empty.
		if (loader.items.size() == 0) {
			ViewGroup parent = (ViewGroup) loader.listView.getParent();
			// Adds the empty view to the parent only while it is not attached yet.
			if (loader.emptyView.getParent() == null) {
				parent.addView(loader.emptyView);
			}
			loader.listView.setEmptyView(loader.emptyView);
		} else if (loader.listView.getEmptyView() != null) {
			((ViewGroup) loader.listView.getParent())
					.removeView(loader.emptyView);
			loader.listView.setEmptyView(null);
		}
		loader.pullToRefresh.onPullUpRefreshComplete();
		loader.pullToRefresh.onPullDownRefreshComplete();
	}

	@SuppressLint("InflateParams")
	@Override
	public final void onError(int errorCode, String error) {
		/*
		 * first load failed.
		 */
		loader.loading = false;
		loader.pullToRefresh.onPullUpRefreshComplete();
		loader.pullToRefresh.onPullDownRefreshComplete();
		// The failure view is added only when there are no rows and none is already showing. A
		// failed later page keeps the existing rows and only reports the error.
		if (loader.items.size() == 0 && null == loader.failView) {
			loader.failView = LayoutInflater.from(loader.context).inflate(
					R.layout.list_item_fail, null, false);
			((ViewGroup) loader.listView.getParent()).addView(loader.failView);
			loader.listView.setEmptyView(loader.failView);
			((Button) loader.failView.findViewById(R.id.btn_reload))
					.setOnClickListener(new RetryClickListener(this));
		}
		callback.onError(errorCode, error);
	}
}
