/*
 * Sets the RegisterAty window alpha back to 1 when a popup is dismissed, so any dimming of the
 * page ends together with the popup.
 */
package net.velvovex.ui.user;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗消失时恢复背景透明度
 * 
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	// RegisterAty
	final RegisterAty aty;

	PopupDismissListener(RegisterAty outerAty) {
		aty = outerAty;
	}

	/**
	 * 弹窗消失
	 */
	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = aty.getWindow().getAttributes();
		params.alpha = 1f;
		aty.getWindow().setAttributes(params);
	}
}
