/*
 * Turns a FAQ reply into entries for the fragment's faqItems list. The loading dialog is closed on
 * success and on failure, so it never stays up after the request ends.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

/** Fills the FAQ item list from the response and dismisses the loading dialog. */
final class CategoryBDataCallback implements JsonCallback {
    final HKMsgFragment f;

    CategoryBDataCallback(HKMsgFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        // The dialog is checked for null and for showing, because it may never have been created
        // or may already be closed.
        if (f.mLoadingDialog != null && f.mLoadingDialog.isShowing())
            f.mLoadingDialog.dismiss();

        // The whole JSON reply is turned back into a string so that the fragment's Gson can bind
        // it to NewsApi before handleFaqResult fills the target list.
        NewsApi api = f.gson.fromJson(data.toString(), NewsApi.class);
        f.handleFaqResult(api, f.faqItems);
    }

    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
        if (f.mLoadingDialog != null && f.mLoadingDialog.isShowing())
            f.mLoadingDialog.dismiss();
    }
}
