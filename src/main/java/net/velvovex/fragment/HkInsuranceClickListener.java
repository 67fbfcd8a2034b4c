/*
 * Click handler on CNMsgFragment that starts HKInsuAty from the fragment's activity, whichever
 * view was clicked.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

final class HkInsuranceClickListener implements View.OnClickListener {
	final CNMsgFragment fragment;

	HkInsuranceClickListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent hkIntent = new Intent(fragment.mActivity, HKInsuAty.class);
		fragment.mActivity.startActivity(hkIntent);
	}
}
