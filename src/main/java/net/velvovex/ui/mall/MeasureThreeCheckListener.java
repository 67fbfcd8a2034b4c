/*
 * On each change of the radio group's checked button, shows MeasureThreeAty's child age section
 * when haveChildButton is checked and hides it otherwise.
 */
package net.velvovex.ui.mall;

import android.view.View;

import net.velvovex.widget.NestRadioGroup;

final class MeasureThreeCheckListener implements
		NestRadioGroup.OnCheckedIdChangeListener {
	final MeasureThreeAty activity;
	
	MeasureThreeCheckListener(MeasureThreeAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedIdChanged() {
		if (activity.haveChildButton.isChecked()) {
			activity.childAgeLayout.setVisibility(View.VISIBLE);
		} else {
			activity.childAgeLayout.setVisibility(View.GONE);
		}

	}
}
