/*
 * On both outcomes it copies the points from the fragment's mUserInfo into unusedPoint and shows
 * them. A failed request still shows what mUserInfo holds.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 健康积分（1301）回调：成功或失败都显示用户信息里的可用积分
 */
final class HealthyPointFragmentPointCallback implements JsonCallback {

	final HealthyPointFragmentTmp fragment;

	HealthyPointFragmentPointCallback(HealthyPointFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject result) {
		fragment.unusedPoint = fragment.mUserInfo.getPoints();
		// Concatenating with "" gives setText a string form of the value.
		fragment.pointView.setText("" + fragment.unusedPoint);
	}

	@Override
	public void onError(int code, String message) {
		fragment.unusedPoint = fragment.mUserInfo.getPoints();
		fragment.pointView.setText("" + fragment.unusedPoint);
	}
}
