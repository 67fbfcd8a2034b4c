/*
 * Describes a selected city by province and city ids, names and pinyin fields, starting from a
 * built-in default, and offers static lookups over a fixed JSON list of provinces keyed by
 * area_id; CityType names the preference key under which each feature saves its current city.
 */
package net.velvovex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All instance fields are ints and Strings, so default Java serialization covers the whole bean.
 */
public class CityBean implements Serializable {
    private static final long serialVersionUID = -8042913908546439550L;

    /**
     * Short JSON keys for a city's fields; they match the field names pi, ci, cn, py and qp,
     * except that the province name field pn is keyed as pname.
     */
    public static final String KEY_PARENT_ID = "parent_id";
    public static final String KEY_PROVICE_NAME = "pname";
    public static final String KEY_PROVICE_ID = "pi";
    public static final String KEY_CITY_NAME = "cn";
    public static final String KEY_CITY_ID = "ci";
    public static final String KEY_PY = "py";
    public static final String KEY_FULL_PY = "qp";

    //省级信息的键值
    public static final String KEY_AREA_ID = "area_id";
    public static final String KEY_AREA_NAME = "area_name";
    public static final String KEY_AREA_NAME_PY = "area_name_py";
    //省级地区信息（JSON）
    public static final String hkProvinceStr =
            "[{\"area_id\":1,\"area_name\":\"上海\"},"
                    + "{\"area_id\":2,\"area_name\":\"江苏\"},"
                    + "{\"area_id\":3,\"area_name\":\"浙江\"},"
                    + "{\"area_id\":4,\"area_name\":\"安徽\"},"
                    + "{\"area_id\":5,\"area_name\":\"北京\"},"
                    + "{\"area_id\":6,\"area_name\":\"天津\"},"
                    + "{\"area_id\":7,\"area_name\":\"广东\"},"
                    + "{\"area_id\":8,\"area_name\":\"河北\"},"
                    + "{\"area_id\":9,\"area_name\":\"河南\"},"
                    + "{\"area_id\":10,\"area_name\":\"山东\"},"
                    + "{\"area_id\":11,\"area_name\":\"湖北\"},"
                    + "{\"area_id\":12,\"area_name\":\"湖南\"},"
                    + "{\"area_id\":13,\"area_name\":\"江西\"},"
                    + "{\"area_id\":14,\"area_name\":\"福建\"},"
                    + "{\"area_id\":15,\"area_name\":\"四川\"},"
                    + "{\"area_id\":16,\"area_name\":\"重庆\"},"
                    + "{\"area_id\":17,\"area_name\":\"广西\"},"
                    + "{\"area_id\":18,\"area_name\":\"山西\"},"
                    + "{\"area_id\":19,\"area_name\":\"辽宁\"},"
                    + "{\"area_id\":20,\"area_name\":\"吉林\"},"
                    + "{\"area_id\":21,\"area_name\":\"黑龙江\"},"
                    + "{\"area_id\":22,\"area_name\":\"贵州\"},"
                    + "{\"area_id\":23,\"area_name\":\"陕西\"},"
                    + "{\"area_id\":24,\"area_name\":\"云南\"},"
                    + "{\"area_id\":25,\"area_name\":\"内蒙古\"},"
                    + "{\"area_id\":26,\"area_name\":\"甘肃\"},"
                    + "{\"area_id\":27,\"area_name\":\"青海\"},"
                    + "{\"area_id\":28,\"area_name\":\"宁夏\"},"
                    + "{\"area_id\":29,\"area_name\":\"新疆\"},"
                    + "{\"area_id\":30,\"area_name\":\"海南\"},"
                    + "{\"area_id\":31,\"area_name\":\"西藏\"},"
                    + "{\"area_id\":32,\"area_name\":\"香港\"},"
                    + "{\"area_id\":33,\"area_name\":\"澳门\"},"
                    + "{\"area_id\":34,\"area_name\":\"台湾\"},"
                    + "{\"area_id\":35,\"area_name\":\"其他地区\"}"
                    + "]";

    public static final int VALUE_PROVINCE_PARENT_ID = 1;//省级分类中的父级分类的ID
    //默认的省级信息
    public static final String VALUE_PROVICE_NAME = "广东";
    public static final int VALUE_PROVICE_ID = 440000;
    //默认的市级信息
    public static final String VALUE_CITY_NAME = "深圳市";
    public static final int VALUE_CITY_ID = 440300;


    /**
     * A bean made with the no-argument constructor starts as the default city: the VALUE_ province
     * and city constants with qp "shenzhen" and py "S".
     */
    private int pi = VALUE_PROVICE_ID;
    private int ci = VALUE_CITY_ID;
    private String cn = VALUE_CITY_NAME;
    private String pn = VALUE_PROVICE_NAME;
    private String qp = "shenzhen";
    private String py = "S";

    public CityBean() {
    }

    /**
     * Note the argument order: province id and name, city id and name, then py before qp.
     */
    public CityBean(int pi, String pn, int ci, String cn, String py, String qp) {
        this.pi = pi;
        this.pn = pn;
        this.ci = ci;
        this.cn = cn;
        this.py = py;
        this.qp = qp;
    }

    //解析Json数据，获取省级地区数据列表
    public static List<JSONObject> getHKProvinces() {
        JSONArray array;
        List<JSONObject> provinceList = null;
        try {
            // The constant string is parsed again on each call, so every call returns a new list;
            // null is returned only if parsing throws.
            array = new JSONArray(hkProvinceStr);
            provinceList = new ArrayList<JSONObject>();
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for a non-object entry, and that null would be
                    // added to the list as is.
                    JSONObject object = array.optJSONObject(i);
                    provinceList.add(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinceList;
    }

    /**
     * Scans every entry without stopping at a match, so with duplicate ids the last one wins; for
     * example id 7 yields 广东, while an id not present, such as 0, returns the empty string.
     */
    public static String getHKProvinceName(int id) {
        JSONArray array;
        String name = "";
        try {
            array = new JSONArray(hkProvinceStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // An entry lacking area_id reads as -1, which matches no listed id but would match
                // an argument of -1.
                int areaId = object.optInt(KEY_AREA_ID, -1);
                if (id == areaId) {
                    name = object.optString(KEY_AREA_NAME, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public int getPi() {
        return pi;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public int getCi() {
        return ci;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getQp() {
        return qp;
    }

    public void setQp(String qp) {
        this.qp = qp;
    }

    @Override
    public String toString() {
        return "CityBean [pi=" + pi + ", ci=" + ci + ", cn=" + cn + ", pn=" + pn + ", qp=" + qp
                + ", py=" + py + "]";
    }



    /**
     * 按业务区分的当前城市，spKey 为保存当前城市的偏好键
     */
    public static enum CityType {
        /**
         * CN_CONSULT and SOCIAL_INSU share the key selected_city, so both map to the same stored
         * preference, while HEALTHY_POINT keeps its own.
         */
        CN_CONSULT("selected_city"),
        SOCIAL_INSU("selected_city"),
        HEALTHY_POINT("exercise_current_city");

        public final String spKey;

        private CityType(String spKey) {
            this.spKey = spKey;
        }
    }
}
