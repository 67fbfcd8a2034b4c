/*
 * Click handler that opens the HealthPreventionAty screen, starting it from the owning
 * InsuranceDetailAdapter's context.
 */
package net.velvovex.adapter;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.social.HealthPreventionAty;

final class HealthPreventionClickListener implements View.OnClickListener {
	
	final InsuranceDetailAdapter owner;
	
	HealthPreventionClickListener(InsuranceDetailAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.mContext, HealthPreventionAty.class);
		owner.mContext.startActivity(intent);
	}
}
