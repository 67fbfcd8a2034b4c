/*
 * Keeps a per-feature current city and, for each feature, the cities where it is open, through a
 * single enum instance. The current city is stored as Gson JSON in the app preferences under each
 * CityType's spKey. getCurrentCity reads it, falls back to the location_city entry, checks it
 * against the local opened-city table through isOpenedCity, and writes the result back.
 * getOpenedCityTable picks a local SQLite table per type, and requestOpenedCitysFromServer starts
 * a server request per type whose callback receives this helper. Province data comes from a fixed
 * inline JSON array, not from the database.
 */
package net.velvovex.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.api.CityProcessor;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.CityBean.CityType;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.AreaDao;
import net.velvovex.database.CityTable;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.HealthyPointCityTable;
import net.velvovex.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-constant enum, so INSTANCE is the only instance; it holds no mutable state, and every
 * method reads preferences or the database afresh.
 */
public enum CityHelper {
    INSTANCE;

    /**
     * 该类的Tag
     */
    private static final String TAG = CityHelper.class.getSimpleName();

    /**
     * 获取当前城市
     */
    public final CityBean getCurrentCity(CityType type) {
        PreferenceStore sUtils = AppManager.getInstance().getPrefs();
        String cityStr = sUtils.getString(type.spKey, "");
        Gson gson = new Gson();
        // Gson returns null for an empty string, so a missing key leads to the fallback below.
        CityBean curCity = gson.fromJson(cityStr, CityBean.class);
        if (curCity == null) {
            // Fallback key shared by every type, read only when this type has nothing stored of
            // its own.
            String _cityStr = sUtils.getString("location_city", "");
            curCity = gson.fromJson(_cityStr, CityBean.class);
        }
        // If neither key gave a city, an empty CityBean is returned and persisted; a found city
        // that is not open for this type is likewise swapped for an empty one.
        if (curCity == null) {
            curCity = new CityBean();
        } else {
            curCity = getVaildCity(type, curCity);
        }
        // Writes back on every call, so whatever was validated or defaulted becomes this type's
        // stored value, and later calls read it directly instead of the location fallback.
        setCurrentCity(type, curCity);
        return curCity;
    }

    /***
     * 获取有效的城市( 有效指在【开通的城市列表】中)
     */
    public final CityBean getVaildCity(CityType type, CityBean curCity) {
        // Example: a city whose id has a row in this type's table comes back unchanged; otherwise
        // the caller gets a fresh empty bean, never null.
        if (isOpenedCity(type, curCity)) {
            return curCity;
        }
        return new CityBean();
    }

    /**
     * 指定城市是否是开通为服务的城市
     */
    public final boolean isOpenedCity(CityType type, CityBean city) {
        // A null type or null city counts as not opened.
        if (type == null || city == null) return false;
        boolean isOpencity = false;
        CityTable cityTable = getOpenedCityTable(type);
        // A type without a table leaves the result false.
        if (cityTable != null) {
            // Both lookups match the city's getCi() value against area_id, and a row from either
            // one marks the city as opened.
            JSONObject jcity = cityTable.queryFirst("`area_id`=?", new String[]{String.valueOf(city.getCi())});
            Cursor cursor = cityTable.queryCursor("`area_id`=?", new String[]{String.valueOf(city.getCi())});
            if (cursor != null && cursor.getCount() > 0) {
                isOpencity = true;
            }
            // Cursor and helper are closed before jcity is checked; jcity is a JSONObject already
            // built by queryFirst, so it stays usable after closing.
            cursor.close();
            cityTable.closeHelper();
            if (jcity != null) {
                isOpencity = true;
            }
        }
        return isOpencity;
    }


    /**
     * 设置当前城市
     */
    public final void setCurrentCity(CityType type, CityBean city) {
        // A null city is stored as an empty string, which getCurrentCity reads as nothing stored
        // and answers with the location_city fallback.
        String cityStr = "";
        if (city != null) {
            Gson gson = new Gson();
            cityStr = gson.toJson(city);
        }
        AppManager.getInstance().getPrefs().putString(type.spKey, cityStr);
    }

    /**
     * 从数据库中获取已经开通的城市
     */
    public final List<CityBean> getOpenedCitysFromDB(CityType type) {
        // Null rather than an empty list when the type has no table, so callers must check for
        // null.
        List<CityBean> list = null;
        CityTable cityTable = getOpenedCityTable(type);
        if (cityTable != null) {
            list = cityTable.getCitys();
        }
        return list;
    }

    /**
     * 从服务中获取最新的开通的城市列表
     */
    public final void requestOpenedCitysFromServer() {
        // Sends one request for each type with no caller callback; each result is handled only by
        // the per-type callback chosen below.
        for (CityType type : CityType.values()) {
            requestOpenedCitysFromServer(type, null);
        }
    }

    public final void requestOpenedCitysFromServer(CityType type, JsonCallback rc) {
        // CN_CONSULT and SOCIAL_INSU send different request types but share CnConsultCityCallback,
        // while HEALTHY_POINT has its own; any other type sends nothing and rc is never called.
        switch (type) {
            case CN_CONSULT:
                new CityProcessor().setRequestType(CityProcessor.RequestType.GET_CONSULT_ACTIVE_CITY)
                        .setListener(new CnConsultCityCallback(this, rc))
                        .execute();
                break;
            case SOCIAL_INSU:
                new CityProcessor().setRequestType(CityProcessor.RequestType.GET_INSURANCE_ACTIVE_CITY)
                        .setListener(new CnConsultCityCallback(this, rc))
                        .execute();
                break;
            case HEALTHY_POINT:
                new CityProcessor().setRequestType(CityProcessor.RequestType.GET_EXERCISE_CITY_LIST)
                        .setListener(new HealthyPointCityCallback(this, rc))
                        .execute();
                break;
            default:
                break;
        }

    }

    /**
     * 获取热门城市列表
     */
    public final List<CityBean> getHotCitys(CityType type) {
        // Null when the type has no table, as with getOpenedCitysFromDB.
        List<CityBean> list = null;
        CityTable cityTable = getOpenedCityTable(type);
        if (cityTable != null) {
            list = cityTable.getHotCitys();
        }
        return list;
    }

    /**
     * 获取已经开通的城市表格
     */
    private CityTable getOpenedCityTable(CityType type) {
        // Each call wraps the single helper from DatabaseManager in a new table object;
        // SOCIAL_INSU maps to AreaDao. Types outside the three cases give null, which every public
        // caller treats as no data.
        AppInit appInit = AppManager.getApp();
        SQLiteOpenHelper h = DatabaseManager.getInstance().getHelper(appInit);
        CityTable cityTable = null;
        switch (type) {
            case CN_CONSULT:
                cityTable = new ConsultCityTable(h);
                break;
            case SOCIAL_INSU:
                cityTable = new AreaDao(h);
                break;
            case HEALTHY_POINT:
                cityTable = new HealthyPointCityTable(h);
                break;
            default:
                break;
        }
        return cityTable;
    }

    /**
     * 获取省份列表
     */
    public final List<JSONObject> getHKProvinces() {
        // Stays null if parsing throws, since the list is only created after the array parses;
        // otherwise it holds one object per entry in array order, 35 in all, with area_id running
        // from 1 to 35.
        List<JSONObject> list = null;
        try {
            JSONArray ja = new JSONArray("[{\"area_id\":1,\"area_name\":\"上海\"},{\"area_id\":2,\"area_name\":\"江苏\"},{\"area_id\":3,\"area_name\":\"浙江\"},"
                    + "{\"area_id\":4,\"area_name\":\"安徽\"},{\"area_id\":5,\"area_name\":\"北京\"},{\"area_id\":6,\"area_name\":\"天津\"},"
                    + "{\"area_id\":7,\"area_name\":\"广东\"},{\"area_id\":8,\"area_name\":\"河北\"},{\"area_id\":9,\"area_name\":\"河南\"},"
                    + "{\"area_id\":10,\"area_name\":\"山东\"},{\"area_id\":11,\"area_name\":\"湖北\"},{\"area_id\":12,\"area_name\":\"湖南\"},"
                    + "{\"area_id\":13,\"area_name\":\"江西\"},{\"area_id\":14,\"area_name\":\"福建\"},{\"area_id\":15,\"area_name\":\"四川\"},"
                    + "{\"area_id\":16,\"area_name\":\"重庆\"},{\"area_id\":17,\"area_name\":\"广西\"},{\"area_id\":18,\"area_name\":\"山西\"},"
                    + "{\"area_id\":19,\"area_name\":\"辽宁\"},{\"area_id\":20,\"area_name\":\"吉林\"},{\"area_id\":21,\"area_name\":\"黑龙江\"},"
                    + "{\"area_id\":22,\"area_name\":\"贵州\"},{\"area_id\":23,\"area_name\":\"陕西\"},{\"area_id\":24,\"area_name\":\"云南\"},"
                    + "{\"area_id\":25,\"area_name\":\"内蒙古\"},{\"area_id\":26,\"area_name\":\"甘肃\"},{\"area_id\":27,\"area_name\":\"青海\"},"
                    + "{\"area_id\":28,\"area_name\":\"宁夏\"},{\"area_id\":29,\"area_name\":\"新疆\"},{\"area_id\":30,\"area_name\":\"海南\"},"
                    + "{\"area_id\":31,\"area_name\":\"西藏\"},{\"area_id\":32,\"area_name\":\"香港\"},{\"area_id\":33,\"area_name\":\"澳门\"},"
                    + "{\"area_id\":34,\"area_name\":\"台湾\"},{\"area_id\":35,\"area_name\":\"其他地区\"}]");
            list = new ArrayList<JSONObject>();
            if (ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jc = ja.optJSONObject(i);
                    list.add(jc);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取省份名称
     */
    public final String getHKProvinceName(int province) {
        // Stays empty when no entry matches the requested id.
        String name = "";
        try {
            JSONArray ja = new JSONArray("[{\"area_id\":1,\"area_name\":\"上海\"},{\"area_id\":2,\"area_name\":\"江苏\"},{\"area_id\":3,\"area_name\":\"浙江\"},"
                    + "{\"area_id\":4,\"area_name\":\"安徽\"},{\"area_id\":5,\"area_name\":\"北京\"},{\"area_id\":6,\"area_name\":\"天津\"},"
                    + "{\"area_id\":7,\"area_name\":\"广东\"},{\"area_id\":8,\"area_name\":\"河北\"},{\"area_id\":9,\"area_name\":\"河南\"},"
                    + "{\"area_id\":10,\"area_name\":\"山东\"},{\"area_id\":11,\"area_name\":\"湖北\"},{\"area_id\":12,\"area_name\":\"湖南\"},"
                    + "{\"area_id\":13,\"area_name\":\"江西\"},{\"area_id\":14,\"area_name\":\"福建\"},{\"area_id\":15,\"area_name\":\"四川\"},"
                    + "{\"area_id\":16,\"area_name\":\"重庆\"},{\"area_id\":17,\"area_name\":\"广西\"},{\"area_id\":18,\"area_name\":\"山西\"},"
                    + "{\"area_id\":19,\"area_name\":\"辽宁\"},{\"area_id\":20,\"area_name\":\"吉林\"},{\"area_id\":21,\"area_name\":\"黑龙江\"},"
                    + "{\"area_id\":22,\"area_name\":\"贵州\"},{\"area_id\":23,\"area_name\":\"陕西\"},{\"area_id\":24,\"area_name\":\"云南\"},"
                    + "{\"area_id\":25,\"area_name\":\"内蒙古\"},{\"area_id\":26,\"area_name\":\"甘肃\"},{\"area_id\":27,\"area_name\":\"青海\"},"
                    + "{\"area_id\":28,\"area_name\":\"宁夏\"},{\"area_id\":29,\"area_name\":\"新疆\"},{\"area_id\":30,\"area_name\":\"海南\"},"
                    + "{\"area_id\":31,\"area_name\":\"西藏\"},{\"area_id\":32,\"area_name\":\"香港\"},{\"area_id\":33,\"area_name\":\"澳门\"},"
                    + "{\"area_id\":34,\"area_name\":\"台湾\"},{\"area_id\":35,\"area_name\":\"其他地区\"}]");
            // Linear scan over the same fixed array as getHKProvinces; for example province 7
            // returns the name paired with area_id 7, while 0 or 36 leave the result empty.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jc = ja.optJSONObject(i);
                int aid = jc.optInt("area_id", -1);
                if (province == aid) {
                    name = jc.optString("area_name", "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }
}
