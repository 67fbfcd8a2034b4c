/*
 * On both outcomes it reads the points from the activity's userInfo, stores them in unusedPoint
 * and shows them. The view therefore shows what userInfo holds even when the request fails.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 健康积分（1301）回调：成功或失败都显示用户信息里的可用积分
 */
final class HealthyPointCallback implements JsonCallback {

	final HealthyPointAty activity;

	HealthyPointCallback(HealthyPointAty activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		activity.unusedPoint = activity.userInfo.getPoints();
		// Concatenating with "" gives setText a string form of the value.
		activity.pointView.setText("" + activity.unusedPoint);
	}

	@Override
	public void onError(int code, String message) {
		activity.unusedPoint = activity.userInfo.getPoints();
		activity.pointView.setText("" + activity.unusedPoint);
	}
}
