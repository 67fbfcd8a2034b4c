package net.velvovex.fragment;

import android.widget.PopupWindow;

/**
 * The comment popup closed: both comment buttons point their arrow down again.
 */
final class SecondTabDismissListener implements PopupWindow.OnDismissListener {
	final CNConsultListFragment fragment;

	SecondTabDismissListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss() {
		fragment.commentChoose.setCompoundDrawables(null, null, fragment.arrowDown, null);
		fragment.commentChooseHide.setCompoundDrawables(null, null, fragment.arrowDown, null);
	}
}
