/*
 * Closes the registration success popup and calls login with true, while CancelClickListener
 * passes false.
 */
package net.velvovex.ui.user;

import android.view.View;

/**
 * 弹窗确认按钮监听
 * 
 *
 */
final class ConfirmClickListener implements View.OnClickListener {
	// RegisterAty
	final RegisterAty aty;

	ConfirmClickListener(RegisterAty outerAty) {
		aty = outerAty;
	}

	/**
	 * 关闭弹窗并登录
	 * 
	 * @param view
	 *            View
	 */
	@Override
	public final void onClick(View view) {
		aty.successPopup.dismiss();
		aty.login(true);
	}
}
