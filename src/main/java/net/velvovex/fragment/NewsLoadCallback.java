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
		if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
			fragment.mLoadingDialog.dismiss();
		}
		fragment.newsRequestParams.idIndex = response
				.optInt("id_index", 0);
		fragment.newsRequestParams.pageIndex = response.optInt(
				"page_index") + 1;
		fragment.newsRequestParams.pageSize = response.optInt("page_size", 10);

		NewsApi receiveItems = fragment.gson.fromJson(
				response.toString(), NewsApi.class);
		fragment.showNews(receiveItems, "news", 1);
		fragment.refreshView("news");
		fragment.newsList.onPullDownRefreshComplete();
	}

	@Override
	public void onFailure(int code, String message) {
		fragment.toast(message);
		if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
			fragment.mLoadingDialog.dismiss();
		}
		fragment.newsList.onPullDownRefreshComplete();
	}
}
