package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 个人资料（2029/2008）回调：成功或失败都标记加载完成，两项都完成后刷新界面；失败时另提示错误。
 */
final class MyUserInfoCallback implements JsonCallback {

	final MineConsultFragmentTmp fragment;

	MyUserInfoCallback(MineConsultFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(JSONObject result) {
		MineConsultFragmentTmp.setLoadedFlag(fragment);
		MineConsultFragmentTmp.refreshIfAllLoaded(fragment);
	}

	@Override
	public final void onError(int code, String message) {
		fragment.toast(message);
		MineConsultFragmentTmp.setLoadedFlag(fragment);
		MineConsultFragmentTmp.refreshIfAllLoaded(fragment);
	}
}
