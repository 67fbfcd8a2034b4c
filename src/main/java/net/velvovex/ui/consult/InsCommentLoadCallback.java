/*
 * Handles the reply to one page request from InsCommentFragment for product reviews. It resets
 * loading, the dialog and the footer, then shows or hides the empty view. It merges the items into
 * fragment.comments by ins_review_id and redraws the adapter. It then sets hasLoaded or advances
 * fragment.page, which the scroll listener's next loadComments reads. Only id_index, page_index
 * and page_size are copied.
 */
package net.velvovex.ui.consult;

import android.view.View;

import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies one page of the consultant's product reviews (no_comment, have_data and is_end come
 * from InsCommentProcessor) and advances the page for the next request.
 */
final class InsCommentLoadCallback implements JsonCallback {

	final InsCommentFragment fragment;

	InsCommentLoadCallback(InsCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		fragment.loading = false;
		fragment.mLoadingDialog.dismiss();
		fragment.footerView.setVisibility(View.GONE);
		// no_comment does not return, so have_data still decides whether this page is merged.
		if (response.optBoolean("no_comment", false)) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		// A missing have_data counts as true.
		if (!response.optBoolean("have_data", true)) {
			fragment.hasLoaded = true;
			return;
		}
		fragment.emptyView.setVisibility(View.GONE);
		JSONArray array = response.optJSONArray("item");
		List<JSONObject> page = JsonUtils.toJsonObjectList(array);
		AppUtils.mergeLists(fragment.comments, page, "ins_review_id", true);
		fragment.adapter.notifyDataSetChanged();
		// Without is_end the page is treated as the last one, and hasLoaded stops further
		// requests.
		if (response.optBoolean("is_end", true)) {
			fragment.hasLoaded = true;
		} else {
			fragment.page.idIndex = response.optLong("id_index", fragment.page.idIndex);
			// A reply with page_index 4 makes the next request ask for page 5.
			fragment.page.pageIndex = response.optInt("page_index", fragment.page.pageIndex) + 1;
			fragment.page.pageSize = response.optInt("page_size", fragment.page.pageSize);
		}
	}

	@Override
	public void onError(int errCode, String error) {
		fragment.loading = false;
		fragment.mLoadingDialog.dismiss();
		fragment.footerView.setVisibility(View.GONE);
		fragment.toast(error);
	}
}
