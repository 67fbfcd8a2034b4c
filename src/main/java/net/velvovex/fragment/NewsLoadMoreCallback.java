/*
 * Handles the reply to a news load-more request started by NewsLoadMoreScrollListener. It stores
 * the paging values for the next request, or marks the list as finished, and drives the footer
 * view accordingly.
 */
package net.velvovex.fragment;

import android.view.View;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Load-more response for news: updates paging and applies items, or shows the no-more footer. */
final class NewsLoadMoreCallback implements JsonCallback {
    final HKMsgFragment f;

    NewsLoadMoreCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        // Cleared first, so the scroll listener can ask again whatever the reply says.
        f.newsRefreshing = false;
        int retCd = data.optInt("ret_cd", -153);
        // For ret_cd 0, the next request uses page_index plus one; for example, 3 becomes 4. The
        // cursor defaults to 0 and the page size to 10.
        if (retCd == 0) {
            f.newsRequest.cursor = data.optInt("id_index", 0);
            f.newsRequest.page = data.optInt("page_index") + 1;
            f.newsRequest.pageSize = data.optInt("page_size", 10);
            NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
            f.handleNewsResult(api, "news", 2);
        } else if (retCd == 97) {
            f.newsNoMore = true;
            f.newsFooterProgress.setVisibility(View.GONE);
            f.newsFooterText.setText(f.getResources().getString(R.string.no_more_data));
            f.newsFooter.setVisibility(View.VISIBLE);
        } else {
            f.newsFooter.setVisibility(View.GONE);
        }
    }

    @Override public void onError(int errorCode, String errorMessage) {
        // The flag is cleared on failure too; otherwise no further page could ever be requested.
        f.toast(errorMessage);
        f.newsRefreshing = false;
    }
}
