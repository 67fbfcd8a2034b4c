/*
 * Keeps the child age typed into MeasureThreeAty within 0 to 33. After each edit it parses the
 * text; a value out of range shows a toast and is replaced by the nearest limit. The cursor is
 * then put back at the end.
 */
package net.velvovex.ui.mall;

import android.text.Editable;
import android.text.TextWatcher;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

final class MeasureThreeAgeWatcher implements TextWatcher {
	final MeasureThreeAty activity;
	
	MeasureThreeAgeWatcher(MeasureThreeAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s != null && !s.equals("")) {
			int age = 0;
			try {
				// Text that is not an integer, such as a lone minus sign, leaves age at 0 and
				// passes both checks.
				age = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
			}
			if (age > 33) {
				ToastUtil.show(
						activity,
						activity.context.getResources().getString(
								R.string.support_child_age_range)
								+ "0" + "~" + "33"
								+ activity.context.getResources()
										.getString(R.string.years_for_age));
				// setText runs this watcher again; "33" then parses to 33, which is in range, so
				// the calls stop there.
				activity.childAgeInput.setText("33");

			}
			if (age < 0) {
				ToastUtil.show(
						activity,
						activity.context.getResources().getString(
								R.string.support_child_age_range)
								+ "0" + "~" + "33"
								+ activity.context.getResources()
										.getString(R.string.years_for_age));
				activity.childAgeInput.setText("0");
			}
			activity.childAgeInput.setSelection(activity.childAgeInput.length());
		}
	}
}
