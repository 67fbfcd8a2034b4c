/*
 * Parses a reply with the fragment's Gson into NewsApi and passes it to handleFaqResult with
 * cachedFaqItems as the target list. A failure only shows a toast with the error message.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Fills the cached FAQ item list from the response. */
final class CategoryFDataCallback implements JsonCallback {
    final HKMsgFragment f;

    CategoryFDataCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleFaqResult(api, f.cachedFaqItems);
    }

    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
    }
}
