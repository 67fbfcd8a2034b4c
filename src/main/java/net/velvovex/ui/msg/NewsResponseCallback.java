/*
 * Applies one page response to the activity's shared state. showProgress carries loadData's
 * isDialog, so the dialog is dismissed only when it was shown. ret_cd 97, a missing item array or
 * an empty item array marks the end of the data, and on a refresh shows the empty view. Otherwise
 * it saves the paging cursor and merges the new items. Both outcomes finish the pull-down refresh.
 */
package net.velvovex.ui.msg;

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

/**
 * 获取大陆资讯回调
 * 
 */
final class NewsResponseCallback implements JsonCallback {

	final CNMsgAty activity;
	final boolean showProgress;
	final boolean isRefresh;

	NewsResponseCallback(CNMsgAty aty, boolean showProgress, boolean isRefresh) {
		this.activity = aty;
		this.showProgress = showProgress;
		this.isRefresh = isRefresh;
	}

	@Override
	public final void onSuccess(JSONObject response) {
		if (!showProgress)
			activity.loadingDialog.dismiss();

		activity.showingEmpty = false;
		activity.refreshListView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);

		// The last-updated label changes only on a refresh and only when NetworkUtil reports type
		// 1.
		if (isRefresh && 1 == NetworkUtil.getNetworkType(activity.context)) {
			String label = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM/dd HH:mm");
			activity.refreshListView.setLastUpdatedLabel((label == null) ? "" : label.toString());
		}

		activity.loadingMore = false;

		// A missing ret_cd defaults to -153, so only an explicit 97 takes this branch.
		if (97 == response.optInt("ret_cd", -153)) {
			// 没有更多数据
			activity.noMoreData = true;
			if (isRefresh) {
				activity.showingEmpty = true;
				activity.refreshListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			activity.footerView.setVisibility(View.GONE);

		} else {
			activity.query.cursor = response.optInt("id_index", 0);
			// The next request asks for the page after the one returned; for example, page_index 2
			// gives query.page 3.
			activity.query.page = response.optInt("page_index") + 1;
			activity.query.pageSize = response.optInt("page_size", 10);

			JSONArray array = response.optJSONArray("item");
			if (array != null && array.length() > 0) {
				List<JSONObject> items = new ArrayList<JSONObject>();
				for (int index = 0; index < array.length(); index++) {
					JSONObject item = array.optJSONObject(index);
					if (item != null)
						items.add(item);
				}

				if (isRefresh) {
					activity.items.clear();
				}
				// A refresh clears the list first, so the merge by "id" starts empty. !isRefresh
				// is false for a refresh and true for a load-more.
				AppUtils.mergeLists(activity.items, items, "id", !isRefresh);
				activity.adapter.notifyDataSetChanged();

				// 数量不足，发现没有更多数据了
				if (array.length() < activity.query.pageSize) {
					activity.noMoreData = true;
					activity.footerView.setVisibility(View.GONE);
				}

			} else {
				// 没有更多数据
				activity.noMoreData = true;
				if (isRefresh) {
					activity.showingEmpty = true;
					activity.refreshListView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.footerView.setVisibility(View.GONE);
			}
		}
		activity.refreshListView.onPullDownRefreshComplete();
	}

	@Override
	public final void onError(int error, String msg) {
		if (!showProgress)
			activity.loadingDialog.dismiss();

		if (isRefresh) {
			activity.showingEmpty = true;
			activity.refreshListView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}

		ToastUtil.show(activity, msg);
		activity.footerView.setVisibility(View.GONE);
		// Also called when no pull-down was in progress.
		activity.refreshListView.onPullDownRefreshComplete();
	}

}
