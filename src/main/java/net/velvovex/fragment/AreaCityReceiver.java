package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.bean.CityBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.ConsultCityTable;

/**
 * Shows the newly selected city on the left of the action bar, or "全国" when the city has no
 * consult service, as initView does.
 */
final class AreaCityReceiver extends BroadcastReceiver {

    final CNConsultFragment fragment;

    AreaCityReceiver(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CityBean cityBean = (CityBean) intent.getSerializableExtra("currentCity");
        ConsultCityTable consultCityTable = new ConsultCityTable(new AppDatabaseHelper(fragment.mActivity));
        if (consultCityTable.queryFirst("`area_id`=?", new String[]{cityBean.getCi() + ""}) != null) {
            fragment.tvActionbarLeft.setText(cityBean.getCn());
        } else {
            fragment.tvActionbarLeft.setText("全国");
        }
    }
}
