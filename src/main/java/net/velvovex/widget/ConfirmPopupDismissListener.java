/*
 * Restores the owning activity's window alpha to fully opaque when a ConfirmPopup closes, undoing
 * the 0.5 dimming from ConfirmPopup.show. The instanceof check skips the reset when the activity
 * is null.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 确认窗口关闭时的监听器
final class ConfirmPopupDismissListener implements PopupWindow.OnDismissListener {
	final ConfirmPopup owner;

	ConfirmPopupDismissListener(ConfirmPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (owner.activity instanceof Activity) {
			// 设置完毕后恢复原有的全局背景透明
			WindowManager.LayoutParams lp = owner.activity.getWindow().getAttributes();
			lp.alpha = 1f;
			owner.activity.getWindow().setAttributes(lp);
		}
	}
}
