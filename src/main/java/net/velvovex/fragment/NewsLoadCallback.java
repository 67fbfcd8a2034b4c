/*
 * Handles a news page response for HKMsgFragment. It updates newsRequest paging, parses the whole
 * response with gson into NewsApi and hands the result to handleNewsResult. It then stamps the
 * news update time and ends the pull-down indicator.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;

import org.json.JSONObject;

final class NewsLoadCallback implements JsonCallback {

	final HKMsgFragment fragment;
	
	NewsLoadCallback(HKMsgFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		// The dialog may be absent or already closed, so it is dismissed only when it exists and
		// is showing.
		if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
			fragment.mLoadingDialog.dismiss();
		}
		fragment.newsRequest.cursor = response
				.optInt("id_index", 0);
		fragment.newsRequest.page = response.optInt(
				"page_index") + 1;
		fragment.newsRequest.pageSize = response.optInt("page_size", 10);

		// No ret_cd check is made, so every successful response is parsed as news.
		NewsApi receiveItems = fragment.gson.fromJson(
				response.toString(), NewsApi.class);
		fragment.handleNewsResult(receiveItems, "news", 1);
		fragment.refreshLastUpdated("news");
		fragment.newsList.onPullDownRefreshComplete();
	}

	@Override
	public void onError(int code, String message) {
		fragment.toast(message);
		if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
			fragment.mLoadingDialog.dismiss();
		}
		fragment.newsList.onPullDownRefreshComplete();
	}
}
