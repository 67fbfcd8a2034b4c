/*
 * Calls HKInsuAty.goBack on any click of the view it is set on.
 */
package net.velvovex.ui;

import android.view.View;

final class HKInsuClickListener implements View.OnClickListener {
	final HKInsuAty hkInsuAty;

	HKInsuClickListener(HKInsuAty hkInsuAty) {
		this.hkInsuAty = hkInsuAty;
	}

	@Override
	public final void onClick(View view) {
		hkInsuAty.goBack();
	}
}
