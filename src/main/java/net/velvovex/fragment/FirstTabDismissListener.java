package net.velvovex.fragment;

import android.widget.PopupWindow;

/**
 * The sex popup closed: both sex buttons point their arrow down again.
 */
final class FirstTabDismissListener implements PopupWindow.OnDismissListener {
	final CNConsultListFragment fragment;

	FirstTabDismissListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss() {
		fragment.sexChoose.setCompoundDrawables(null, null, fragment.arrowDown, null);
		fragment.sexChooseHide.setCompoundDrawables(null, null, fragment.arrowDown, null);
	}
}
