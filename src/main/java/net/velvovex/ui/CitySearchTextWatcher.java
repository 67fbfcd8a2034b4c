/*
 * Refilters the city list on every text change by passing the whole current text to filterData.
 * The before and after hooks do nothing.
 */
package net.velvovex.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class CitySearchTextWatcher implements TextWatcher {
	final CitySelectAty citySelectAty;

	CitySearchTextWatcher(CitySelectAty aty) {
		citySelectAty = aty;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		citySelectAty.filterData(s.toString());
	}
}
