/*
 * Handles a first outline page. It closes the loading dialog, stores the paging values used by
 * later load-more requests, applies the items in mode 1, and ends the pull-down indicator.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Pull-refresh response for outlines: dismisses the dialog, updates paging and applies the data. */
final class OutlineRefreshCallback implements JsonCallback {
    final HKMsgFragment f;

    OutlineRefreshCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        if (f.mLoadingDialog != null && f.mLoadingDialog.isShowing())
            f.mLoadingDialog.dismiss();

        // The next page is page_index plus one; for example, 0 gives 1. A missing cursor falls
        // back to 0 and a missing page size to 10.
        f.outlineRequest.cursor = data.optInt("id_index", 0);
        f.outlineRequest.page = data.optInt("page_index") + 1;
        f.outlineRequest.pageSize = data.optInt("page_size", 10);
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleNewsResult(api, "outlines", 1);
        f.refreshLastUpdated("outlines");
        f.outlineList.onPullDownRefreshComplete();
    }

    /**
     * A failure still closes the dialog and ends the pull-down, and leaves the paging values
     * unchanged.
     */
    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
        if (f.mLoadingDialog != null && f.mLoadingDialog.isShowing())
            f.mLoadingDialog.dismiss();
        f.outlineList.onPullDownRefreshComplete();
    }
}
