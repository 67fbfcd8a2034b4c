/*
 * Handles the reply to one review-page request from CommentFragment. It resets the loading state,
 * shows or hides the empty view, and merges the page's items into fragment.comments. It then
 * either ends paging or copies the next cursor into the shared PageBean, which the next request
 * reads.
 */
package net.velvovex.ui.consult;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.bean.PageBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies one page of reviews (no_comment, have_data and is_end come from CommentProcessor) and
 * advances the fragment's page for the next request.
 */
final class CommentLoadListener implements JsonCallback {

	final CommentFragment fragment;
	final PageBean pageBean;

	CommentLoadListener(CommentFragment fragment, PageBean pageBean) {
		this.fragment = fragment;
		this.pageBean = pageBean;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The loading flag is cleared first, so the scroll listener can start another request once
		// this one is settled; errors clear it too.
		fragment.loading = false;
		fragment.mLoadingDialog.dismiss();
		fragment.footerView.setVisibility(View.GONE);
		// no_comment only reveals the empty view and does not return, so have_data still decides
		// whether anything is merged.
		if (response.optBoolean("no_comment", false)) {
			fragment.noCommentView.setVisibility(View.VISIBLE);
		}
		// A response without have_data counts as having data.
		if (!response.optBoolean("have_data", true)) {
			CommentFragment.markLoaded(fragment);
			return;
		}
		fragment.noCommentView.setVisibility(View.GONE);
		JSONArray array = response.optJSONArray("item");
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			page.add(array.optJSONObject(i));
		}
		// Rows are merged into the adapter's own list by their "id" field, and the adapter is then
		// told to redraw.
		AppUtils.mergeLists(fragment.comments, page, "id", true);
		fragment.commentAdapter.notifyDataSetChanged();
		// A response without is_end is treated as the last page, so paging stops.
		if (response.optBoolean("is_end", true)) {
			CommentFragment.markLoaded(fragment);
		} else {
			pageBean.idIndex = response.optLong("id_index", pageBean.idIndex);
			// A response with page_index 2 makes the next request ask for page 3; without
			// page_index, the current pageIndex plus one is used.
			pageBean.pageIndex = response.optInt("page_index", pageBean.pageIndex) + 1;
			pageBean.pageSize = response.optInt("page_size", pageBean.pageSize);
			pageBean.pageTotal = response.optInt("page_total", pageBean.pageTotal);
		}
	}

	@Override
	public void onError(int errCode, String error) {
		fragment.loading = false;
		fragment.mLoadingDialog.dismiss();
		fragment.footerView.setVisibility(View.GONE);
		ToastUtil.show(fragment.mActivity, error);
	}
}
