package net.velvovex.adapter;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PoiAdapter owner;
	
	PopupDismissListener(PoiAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		// Restores the window alpha the popup dimmed.
		PoiAdapter.restoreWindowAlpha(owner);
	}
}
