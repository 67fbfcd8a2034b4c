/*
 * Applies a pulled-down news reply through handleNewsResult in mode 1, then calls
 * refreshLastUpdated for news and ends the pull-down indicator.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Pull-refresh response for news: applies the data and ends the pull-down refresh. */
final class NewsRefreshCallback implements JsonCallback {
    final HKMsgFragment f;

    NewsRefreshCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleNewsResult(api, "news", 1);
        f.refreshLastUpdated("news");
        f.newsList.onPullDownRefreshComplete();
    }

    @Override public void onError(int errorCode, String errorMessage) {
        // The indicator is ended on error as well, so the list does not stay in its refreshing
        // state.
        f.newsList.onPullDownRefreshComplete();
    }
}
