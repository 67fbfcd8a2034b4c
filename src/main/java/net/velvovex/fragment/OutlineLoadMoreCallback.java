/*
 * Handles the reply to an outline load-more request started by OutlineLoadMoreScrollListener. It
 * stores the paging values for the next request, or marks the outlines as finished, and updates
 * the footer.
 */
package net.velvovex.fragment;

import android.view.View;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Load-more response for outlines: updates paging and applies items, or shows the no-more footer. */
final class OutlineLoadMoreCallback implements JsonCallback {
    final HKMsgFragment f;

    OutlineLoadMoreCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        // Cleared first, so the scroll listener can request again whatever the reply says.
        f.outlineRefreshing = false;
        int retCd2 = data.optInt("ret_cd", -153);
        // For ret_cd 0, the next page is page_index plus one; for example, 0 gives 1. The cursor
        // falls back to 0 and the page size to 10.
        if (retCd2 == 0) {
            f.outlineRequest.cursor = data.optInt("id_index", 0);
            f.outlineRequest.page = data.optInt("page_index") + 1;
            f.outlineRequest.pageSize = data.optInt("page_size", 10);
            NewsApi api2 = f.gson.fromJson(data.toString(), NewsApi.class);
            f.handleNewsResult(api2, "outlines", 2);
        } else if (retCd2 == 97) {
            f.outlineNoMore = true;
            f.outlineFooterProgress.setVisibility(View.GONE);
            f.outlineFooterText.setText(f.getResources().getString(R.string.no_more_data));
            f.outlineFooter.setVisibility(View.VISIBLE);
        } else {
            f.outlineFooter.setVisibility(View.GONE);
        }
    }

    @Override public void onError(int errorCode, String errorMessage) {
        // Cleared on failure as well; otherwise the scroll listener would never request again.
        f.outlineRefreshing = false;
        f.toast(errorMessage);
    }
}
