/*
 * Does nothing on success. A failure only shows the returned message through the fragment's toast.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 健康积分城市列表（1307）回调：CityProcessor 已保存开通城市，这里只提示错误
 */
final class CityCallback implements JsonCallback {

	final HealthyPointFragmentTmp fragment;

	CityCallback(HealthyPointFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject result) {
	}

	@Override
	public void onError(int code, String message) {
		fragment.toast(message);
	}
}
