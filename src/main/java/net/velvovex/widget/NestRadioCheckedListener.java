package net.velvovex.widget;

import android.widget.CompoundButton;

final class NestRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NestRadioGroup group;

	NestRadioCheckedListener(NestRadioGroup group) {
		this.group = group;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		group.onButtonChecked(buttonView, isChecked);
	}
}
