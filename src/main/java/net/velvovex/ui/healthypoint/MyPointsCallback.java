/*
 * Shows the user's point balance on MyHealthyPointAty after a points request. Both outcomes read
 * the balance from userInfo rather than from the reply, store it in the activity's timestamp field
 * and write it to pointText. An error also toasts the message first.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 积分回调方法
 */
final class MyPointsCallback implements JsonCallback {
	
	final MyHealthyPointAty activity;
	
	MyPointsCallback(MyHealthyPointAty activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jobj) {
		activity.timestamp = activity.userInfo.getPoints();
		activity.pointText.setText(String.valueOf(activity.timestamp));
	}

	@Override
	public void onError(int code, String code_desc) {
		ToastUtil.show(activity, code_desc);
		activity.timestamp = activity.userInfo.getPoints();
		activity.pointText.setText(String.valueOf(activity.timestamp));
	}
	
}
