/*
 * Builds parameters for consult list and detail requests and, for a successful detail response,
 * caches the consultant locally. The regionType field picks between two cmd values for list and
 * detail and decides how fillRegionNames resolves place names. On a detail response with ret_cd 0,
 * it saves update_tmtp in consult prefs keyed by the consultant's id. When the current user's type
 * is 1 and that consultant is already a friend, it also refreshes the friend row. It then adds
 * user_id, area_id and region names to the response and replaces the consultant's stored row
 * before the base class receives it.
 */
package net.velvovex.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.bean.CityBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.database.SpecificConsultTable;
import net.velvovex.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultProcessor extends BaseApiProcessor {

    private static final String TAG = ConsultProcessor.class.getSimpleName();

    public enum RequestType {
        GET_CONSULT_LIST, GET_CONSULT_DETAIL, GET_HK_CONSULT_LIST
    }

    private RequestType requestType = null;
    /**
     * -99 marks a filter as unset. buildParams sends sex, co_id, srv_city_id and atte only when
     * they differ from it.
     */
    private int sex = -99;
    private int companyId = -99;
    private int srvCityId = -99;
    private int atte = -99;
    /**
     * This is the consultant whose detail is requested. It is sent as dest_user_id and keys the
     * prefs entry, the friend row and the consult row.
     */
    private long userId = 0;
    /**
     * Defaults to 2, so without setRegionType the list and detail requests use cmd 2031 and 2032.
     */
    private int regionType = 2;
    /**
     * Sent as update_tmtp on the detail request, or 0 if setUpdateTmtp was never called.
     */
    private long updateTmtp2 = 0;
    private boolean flag = false;

    @Override
    public final void deliverResult(JSONObject rspObj) {
        AppInit context = AppManager.getApp();
        if (requestType == RequestType.GET_CONSULT_DETAIL ) {
            if (rspObj.optInt("ret_cd", -153) == 0) {
                // The key is the consultant id as text, e.g. user 5001 is stored under "5001".
                AppManager.getInstance().getConsultPrefs().putLong(String.valueOf(userId), rspObj.optLong("update_tmtp", 0));
                SpecificConsultTable consultTable = new SpecificConsultTable(new AppDatabaseHelper(context));
                // The friend table's helper is built with the current user's id as an extra
                // argument, unlike the consult table's helper.
                if (1 == context.getUserInfo().getType()) {
                    // 当前是否为好友
                    MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(context, String.valueOf(context.getUserInfo().getUserId())));
                    JSONObject friend = friendsTable.queryFirst("`user_id`=?", new String[]{String.valueOf(userId)});
                    // Only an existing friend row is updated; a consultant who is not a friend
                    // gets no row. closeHelper runs on both branches.
                    if (friend != null) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("user_id", userId);
                            jo.put("nick_nm", rspObj.optString("nick_nm", ""));
                            jo.put("school", rspObj.optString("school", ""));
                            jo.put("image_url", rspObj.optString("image_url", ""));
                            jo.put("score", rspObj.optDouble("score", 0));
                            friendsTable.updateRows(jo, "user_id = ?", new String[]{String.valueOf(userId)});
                            // The row is read back only to log its updated values.
                            friend = friendsTable.queryFirst("`user_id`=?", new String[]{String.valueOf(userId)});
                            Logger.log(TAG, "friend: " + friend.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            friendsTable.closeHelper();
                        }
                    } else {
                        friendsTable.closeHelper();
                    }
                }
                try {
                    rspObj.put("user_id", userId);
                    // area_id receives regionType, not a place id, so stored consult rows record
                    // which region setting they were fetched with.
                    rspObj.put("area_id", regionType);
                    fillRegionNames(rspObj, context);
                    // The user_id filter matches the value written into rspObj just above, so
                    // repeated detail fetches target the same consultant row.
                    consultTable.replaceRow(rspObj, "user_id = ? ", new String[]{String.valueOf(userId)});
                    consultTable.closeHelper();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        super.deliverResult(rspObj);
    }

    @Override
    public final void deliverError(int errno, String errmsg) {
        super.deliverError(errno, errmsg);
    }

    @Override
    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if (requestType == RequestType.GET_CONSULT_LIST) {
            // A regionType of 2 selects 2031, and any other value selects 2012.
            params.put("cmd", regionType == 2 ? 2031 : 2012);

            if (sex != -99) {
                params.put("sex", sex);
            }
            if (companyId != -99) {
                params.put("co_id", companyId);
            }
            if (srvCityId != -99) {
                params.put("srv_city_id", srvCityId);
            }
            if (atte != -99) {
                params.put("atte", atte);
            }
        } else if (requestType == RequestType.GET_CONSULT_DETAIL) {
            params.put("cmd", regionType == 2 ? 2032 : 2013);
            params.put("update_tmtp", updateTmtp2);
            params.put("dest_user_id", userId);
        } else if (RequestType.GET_HK_CONSULT_LIST == requestType) {
            // This always uses 2012, the same cmd the list request uses when regionType is not 2,
            // but sends no filters.
            params.put("cmd", 2012);
        }

        return params;
    }

    /**
     * 为咨询详情填充家乡及服务地区名称
     * @param rspObj      网络请求的数据
     * @param context     上下文
     * @throws JSONException  写入字段失败时
     */
    private void fillRegionNames(JSONObject rspObj, Context context) throws JSONException {

        // The AreaDao is used only in the regionType 2 branch, yet it is created on every call and
        // closed at the end.
        AreaDao areaDao = new AreaDao(new AppDatabaseHelper(context));
        // 地区类型(1: 香港; 2: 大陆)
        if (this.regionType == 1) {
            // For regionType 1 the name comes from CityBean.getHKProvinces rather than the
            // database. hometown_name is set to "" first, so an unmatched prov_id or a null list
            // still yields "".
            int provinceId = rspObj.optInt("prov_id", 0);
            if (provinceId != 0) {
                List<JSONObject> hkProvinces = CityBean.getHKProvinces();
                rspObj.put("hometown_name", "");
                if (hkProvinces != null) {
                    for (JSONObject hkProvince : hkProvinces) {
                        if (provinceId == hkProvince.optInt("area_id", 0)) {
                            rspObj.put("hometown_name", hkProvince.optString("area_name", ""));
                            break;
                        }
                    }
                }
            } else {
                rspObj.put("hometown_name", "");
            }

        } else if (this.regionType == 2){
            // A city_id of 0 means no hometown and gives "".
            int areaId = rspObj.optInt("city_id", 0);
            if (areaId != 0) {
                rspObj.put("hometown_name", areaDao.getAreaName(areaId));
            } else {
                rspObj.put("hometown_name", "");
            }

            // srv_area_id 0 gives "". A value of -1 looks the name up by srv_city_id instead, e.g.
            // -1 with srv_city_id 110 resolves area 110. Any other value is looked up directly.
            int platformId = rspObj.optInt("srv_area_id", 0);
            //所在服务城市(如果所在城市是平台区域的，那么获取城市名称。否则，读取服务区域信息)
            if (platformId != 0) {
                if (platformId == -1) {
                    rspObj.put("service_area_name", areaDao.getAreaName(rspObj.optInt("srv_city_id", 0)));
                } else {
                    rspObj.put("service_area_name", areaDao.getAreaName(platformId));
                }
            } else {
                rspObj.put("service_area_name", "");
            }
        }
        areaDao.closeHelper();
    }

    public final ConsultProcessor setRequestType(RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final ConsultProcessor setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public final ConsultProcessor setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }

    public final ConsultProcessor setSrvCityId(int srvCityId) {
        this.srvCityId = srvCityId;
        return this;
    }

    public final ConsultProcessor setAtte(int atte) {
        this.atte = atte;
        return this;
    }

    public final ConsultProcessor setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public final ConsultProcessor setUpdateTmtp(long updateTmtp) {
        this.updateTmtp2 = updateTmtp;
        return this;
    }

    /**
     *
     * @param regionType: 地区类型(1: 香港; 2: 大陆)
     */
    public final ConsultProcessor setRegionType(int regionType) {
        // Values other than 1 and 2 still send the 2012 and 2013 cmds, but fillRegionNames then
        // adds no region names.
        this.regionType = regionType;
        return this;
    }

    public final ConsultProcessor setFlag(boolean flag){
        this.flag = flag;
        return this;
    }
}
