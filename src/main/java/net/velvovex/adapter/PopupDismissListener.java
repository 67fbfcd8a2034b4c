package net.velvovex.adapter;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PoiAdapter owner;
	
	PopupDismissListener(PoiAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		// Passes the dismiss event to the owner via access$3300.
		PoiAdapter.access$3300(owner);
	}
}
