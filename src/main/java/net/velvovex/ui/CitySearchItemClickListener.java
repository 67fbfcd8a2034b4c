/*
 * Passes the CityBean behind a tapped row to CitySelectAty.selectCity.
 */
package net.velvovex.ui;

import android.view.View;
import android.widget.AdapterView;

import net.velvovex.bean.CityBean;

final class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelectAty citySelectAty;

	CitySearchItemClickListener(CitySelectAty aty) {
		citySelectAty = aty;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is reduced by one before the lookup, so a tap at position 3 selects
		// cityAdapter item 2.
		CityBean object = (CityBean) citySelectAty.cityAdapter.getItem(position - 1);
		citySelectAty.selectCity(object);
	}
}
