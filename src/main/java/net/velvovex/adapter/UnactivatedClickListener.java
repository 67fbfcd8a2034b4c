/*
 * Click handler that shows the "feature not activated" toast, using the owning
 * InsuranceDetailAdapter's context.
 */
package net.velvovex.adapter;

import android.view.View;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

final class UnactivatedClickListener implements View.OnClickListener {
	
	final InsuranceDetailAdapter owner;
	
	UnactivatedClickListener(InsuranceDetailAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		ToastUtil.show(owner.mContext, R.string.feature_unactivate);
	}
}
