package net.velvovex.fragment;

import android.widget.PopupWindow;

/**
 * The company popup closed: both company buttons point their arrow down again.
 */
final class ThirdTabDismissListener implements PopupWindow.OnDismissListener {
	final CNConsultListFragment fragment;

	ThirdTabDismissListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss() {
		fragment.companyChoose.setCompoundDrawables(null, null, fragment.arrowDown, null);
		fragment.companyChooseHide.setCompoundDrawables(null, null, fragment.arrowDown, null);
	}
}
