/*
 * Resets the activity window alpha to 1 whenever an EditInfoPopup closes, undoing the dimming from
 * EditInfoPopup.show after cancel, an unchanged value or a successful save. A null activity fails
 * the instanceof check and is skipped.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class EditPopupDismissListener implements PopupWindow.OnDismissListener {
	final EditInfoPopup owner;

	EditPopupDismissListener(EditInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		// 判断是否为BaseActivity
		if (owner.activity instanceof BaseActivity) {
			// 设置完毕后恢复原有的全局背景透明
			WindowManager.LayoutParams lp = owner.activity.getWindow()
					.getAttributes();
			lp.alpha = 1f;
			owner.activity.getWindow().setAttributes(lp);
		}
	}
}
