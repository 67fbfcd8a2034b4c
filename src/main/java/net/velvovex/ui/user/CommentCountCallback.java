/*
 * Either outcome calls setDataFlag and then refreshIfAllLoaded, so this request counts as finished
 * even when it fails. A reply without number stores 0 rather than keeping the old count.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 客户评价数（1208）回调：成功时记下评价数；失败时保留原数并提示错误。
 */
final class CommentCountCallback implements JsonCallback {

	final MineConsultFragmentTmp fragment;

	CommentCountCallback(MineConsultFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(JSONObject result) {
		fragment.commentCount = result.optLong("number", 0);
		MineConsultFragmentTmp.setDataFlag(fragment);
		MineConsultFragmentTmp.refreshIfAllLoaded(fragment);
	}

	@Override
	public final void onError(int code, String message) {
		fragment.toast(message);
		MineConsultFragmentTmp.setDataFlag(fragment);
		MineConsultFragmentTmp.refreshIfAllLoaded(fragment);
	}
}
