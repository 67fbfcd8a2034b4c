/*
 * Parses a reply with the fragment's Gson into NewsApi and hands it, with bannerItems as the
 * target, to handleFaqResult. A failure only shows a toast, because this path has no loading
 * dialog to close.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Fills the banner item list from the response. */
final class CategoryCDataCallback implements JsonCallback {
    final HKMsgFragment f;

    CategoryCDataCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleFaqResult(api, f.bannerItems);
    }

    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
    }
}
