/*
 * Closes the registration success popup and calls login with false, while ConfirmClickListener
 * passes true.
 */
package net.velvovex.ui.user;

import android.view.View;

/**
 * 弹窗取消按钮监听
 * 
 *
 */
final class CancelClickListener implements View.OnClickListener {
	// RegisterAty
	final RegisterAty aty;

	CancelClickListener(RegisterAty outerAty) {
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
		aty.login(false);
	}
}
