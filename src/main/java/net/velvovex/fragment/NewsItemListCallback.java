/*
 * Passes the reply's item array to the news banner only when the array exists and is non-empty, so
 * an empty reply keeps the banner as it is. A failure only shows a toast.
 */
package net.velvovex.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;

final class NewsItemListCallback implements JsonCallback {
    final HKMsgFragment f;

    NewsItemListCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        JSONArray jsonArray = data.optJSONArray("item");
        if (jsonArray != null && jsonArray.length() > 0)
            f.newsBanner.setData(jsonArray);
    }

    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
    }
}
