package net.velvovex.utils;

import net.velvovex.AppManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.HealthyPointCityTable;
import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Result of CityHelper.requestOpenedCitysFromServer; passed on to the caller's callback, if any.
 */
final class HealthyPointCityCallback implements JsonCallback {
    final CityHelper helper;
    final JsonCallback callback;

    HealthyPointCityCallback(CityHelper helper, JsonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        // 开通的城市存入健康积分城市表
        HealthyPointCityTable table = new HealthyPointCityTable(new AppDatabaseHelper(AppManager.getApp()));
        table.replaceCities(json.optJSONArray("item"));
        table.closeHelper();
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
