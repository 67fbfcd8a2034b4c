/*
 * Click handler that opens the OldFundMeasureAty screen from the owning InsuranceDetailAdapter's
 * context.
 */
package net.velvovex.adapter;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.social.OldFundMeasureAty;

final class OldFundClickListener implements View.OnClickListener {
	
	final InsuranceDetailAdapter owner;
	
	OldFundClickListener(InsuranceDetailAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.mContext, OldFundMeasureAty.class);
		owner.mContext.startActivity(intent);
	}
}
