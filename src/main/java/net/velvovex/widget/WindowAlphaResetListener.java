/*
 * When the AvatarPickerPopup is dismissed, sets the window alpha of its context's activity back to
 * 1, fully opaque. Only a context that is a BaseActivity is changed.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
	final AvatarPickerPopup host;

	WindowAlphaResetListener(AvatarPickerPopup host) {
		this.host = host;
	}

	@Override
	public final void onDismiss() {
		if (host.context instanceof BaseActivity) {
			final Activity activity = (Activity) host.context;
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Changing the params object alone does nothing; setAttributes applies the new alpha
			// to the window.
			lp.alpha = 1f;
			activity.getWindow().setAttributes(lp);
		}
	}
}
