/*
 * Applies an outline reply in mode 1 and calls refreshLastUpdated, without touching the paging
 * values or the loading dialog, unlike OutlineRefreshCallback.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Refresh response for outlines: applies the data and ends the pull-down refresh. */
final class OutlineSimpleRefreshCallback implements JsonCallback {
    final HKMsgFragment f;

    OutlineSimpleRefreshCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleNewsResult(api, "outlines", 1);
        f.refreshLastUpdated("outlines");
        f.outlineList.onPullDownRefreshComplete();
    }

    /**
     * Ends the pull-down on failure too, so the list does not stay refreshing.
     */
    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
        f.outlineList.onPullDownRefreshComplete();
    }
}
