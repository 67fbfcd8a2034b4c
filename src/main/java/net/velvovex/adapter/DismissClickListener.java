/*
 * Click handler that dismisses the popup window held by its owning PoiAdapter.
 */
package net.velvovex.adapter;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	final PoiAdapter owner;
	
	DismissClickListener(PoiAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.popupWindow.dismiss();
	}
}
