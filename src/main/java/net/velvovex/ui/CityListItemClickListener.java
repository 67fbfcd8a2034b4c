/*
 * When a row is tapped, passes the CityBean at that position in CitySelectAty.hotCities to
 * selectCity.
 */
package net.velvovex.ui;

import android.view.View;
import android.widget.AdapterView;

import net.velvovex.bean.CityBean;

final class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectAty citySelectAty;

    CityListItemClickListener(CitySelectAty aty) {
        citySelectAty = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions outside hotCities do nothing; with 5 entries, position 5 is skipped.
        if (position >= 0 && position < citySelectAty.hotCities.size()) {
            CityBean city = (CityBean) citySelectAty.hotCities.get(position);
            citySelectAty.selectCity(city);
        }
    }
}
