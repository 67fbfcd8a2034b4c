/*
 * Writes the popup's chosen date into MeasureOneAty's birthday field, so 1990, 5, 3 becomes "1990
 * 年 5 月 3 日 ", and dismisses the popup on both confirm and cancel.
 */
package net.velvovex.ui.mall;

import net.velvovex.widget.DatePickerPopup2;

final class MeasureOneDateListener implements DatePickerPopup2.DatePickerListener {
	final MeasureOneAty activity;

	MeasureOneDateListener(MeasureOneAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(int year, int month, int day) {
		activity.birthdayText.setText(year + " 年 " + +month + " 月 "
				+ day + " 日 ");
		activity.datePicker.dismiss();
	}

	@Override
	public final void onCancel() {
		activity.datePicker.dismiss();
	}
}
