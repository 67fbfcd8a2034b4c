/*
 * Applies the located city when the dialog button is pressed. The dialog closes, the city goes
 * into the in-memory user info and into preferences as Gson JSON under selected_city, and then a
 * net.velvovex.update.city broadcast carries it as currentCity.
 */
package net.velvovex.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;

import net.velvovex.AppManager;
import net.velvovex.bean.CityBean;

/**
 * 切换到定位城市：保存为所选城市并广播城市更新
 */
final class CitySelectClickListener implements DialogInterface.OnClickListener {
    final MainAty mainAty;
    final CityBean city;

    CitySelectClickListener(MainAty aty, CityBean locatedCity) {
        mainAty = aty;
        city = locatedCity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mainAty.userInfo.setCityInfo(city);
        AppManager.getInstance().getPrefs().putString("selected_city", new Gson().toJson(city));
        Intent intent = new Intent();
        intent.setAction("net.velvovex.update.city");
        intent.putExtra("currentCity", city);
        mainAty.sendBroadcast(intent);
    }
}
