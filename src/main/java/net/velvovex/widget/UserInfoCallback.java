/*
 * Handles the server reply to an EditInfoPopup save. On success it toasts, calls the owner's
 * refresher and then dismisses the popup, which triggers the alpha reset; on error it toasts the
 * message and leaves the popup open for another try.
 */
package net.velvovex.widget;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

final class UserInfoCallback implements JsonCallback {
	final EditInfoPopup owner;

	UserInfoCallback(EditInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject json) {
		// 修改成功
		ToastUtil.show(owner.activity, "\u4fee\u6539\u6210\u529f");
		// 回调刷新
		owner.refresher.onComplete();
		// 关闭窗口
		owner.popupWindow.dismiss();
	}

	@Override
	public void onError(int statusCode, String errorMessage) {
		ToastUtil.show(owner.activity, errorMessage);
	}
}
