/*
 * Builds and post-processes user-account requests: setRequestType picks an operation, setters fill
 * its fields, and buildParams turns them into a parameter map with a numeric "cmd". On success
 * deliverResult updates the app's stored UserBean for login, profile fetch, profile update and
 * submission before passing the response to the base listener. Login also loads the user's
 * preferences, compares stored sync timestamps with the server's, constructs a DatabaseManager for
 * the user and restores the serialized chat user. Other types pass the response through unchanged.
 */
package net.velvovex.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.database.DatabaseManager;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.ChatUserBean;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.util.PreferenceStore;
import net.velvovex.util.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 用户相关接口
 */
public class UserProcessor extends BaseApiProcessor {

    private final String TAG = UserProcessor.class.getSimpleName();

    /**
     * Both buildParams and deliverResult branch on this, so it must be set before execute; with
     * null, buildParams returns an empty map.
     */
    private RequestType requestType = null;
    private Map<String, Object> params = null;

    private String name = "";
    private String pwd = "";
    private String thirdUid = "";
    private int thirdId = 0;
    private String nickName = "";
    /**
     * Sent as "type" on REGISTER and used to choose the GET_MY_USER_INFO command; left at 0,
     * getCommandCode returns 0.
     */
    private int userType;
    private int codeType = 0;
    private String code = "";
    private String origUserName = "";
    private String fieldName = "";
    /**
     * Object so a field update can send a string or a number; buildParams trims strings and stores
     * the trimmed value back here.
     */
    private Object value = "";
    private int probId = 0;
    private String probAns = "";
    private String countryCode = "";
    private String token = "";
    /**
     * Sent as srv_city_id only when fieldName is "srv_area_id".
     */
    private int defaultCityId = 440000;

    public UserProcessor() {
        super();
    }

    /**
     * Each constant selects one branch in buildParams; only LOGIN, THIRD_LOGIN, GET_MY_USER_INFO,
     * SET_MY_USER_INFO and GO_TO_SUBMIT change local data in deliverResult.
     */
    public enum RequestType {
        REGISTER, THIRD_LOGIN, LOGIN, GET_VERIFICATION_CODE
        , GET_MY_USER_INFO, SET_MY_USER_INFO, GET_VERSION
        , RESET_PWD, CHECK_OLD_PWD, OLD_USER_FORGET_PWD, GO_TO_SUBMIT
        , GET_CHECK_STATUS, GET_WK_PARAMS
    }

    public final UserProcessor setRequestType(RequestType req) {
        this.requestType = req;
        return this;
    }

    /**
     * 更新 srv_area_id 时一并提交的 srv_city_id
     * @param defaultCityId
     */
    public final UserProcessor setDefaultCityId(final int defaultCityId) {
        this.defaultCityId = defaultCityId;
        return this;
    }

    /**
     * 地区字段更新成功后保存到本地的地区名称
     * @param token
     */
    public final UserProcessor setToken(final String token) {
        this.token = token;
        return this;
    }
    /**
     * 国家代码，注册和获取验证码时使用
     * @param countryCode
     */
    public final UserProcessor setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * 需要更新的数据库字段;
     * @param fieldName
     */
    public final UserProcessor setFieldName(final String fieldName) {
        this.fieldName = fieldName;
        return this;
    }

    /**
     * 需要更新的数据库字段对应的值;
     * @param value
     *
     */
    public final UserProcessor setValue(final Object value) {
        this.value = value;
        return this;
    }

    /**
     * 用户名/账号
     * @param name
     */
    public final UserProcessor setName(final String name) {
        this.name = name;
        return this;
    }

    /**
     * 密码
     * @param pwd
     */
    public final UserProcessor setPwd(final String pwd) {
        this.pwd = pwd;
        return this;
    }

    /**
     * 第三方用户唯一编号
     * @param thirdUid
     */
    public final UserProcessor setThirdUid(final String thirdUid) {
        this.thirdUid = thirdUid;
        return this;
    }

    /**
     * 第三方id 0- 无(默认); 1- 微信; 2- QQ; 3- 微博
     * @param thirdId
     */
    public final UserProcessor setThirdId(final int thirdId) {
        this.thirdId = thirdId;
        return this;
    }

    /**
     * 用户昵称
     * @param nickName
     */
    public final UserProcessor setNickName(final String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * 用户类型
     * @param userType
     */
    public final UserProcessor setUserType(final int userType) {
        this.userType = userType;
        return this;
    }

    /**
     * 验证码类型
     * @param codeType
     */
    public final UserProcessor setCodeType(final int codeType) {
        this.codeType = codeType;
        return this;
    }

    /**
     * 注册时的原始用户名
     * @param origUserName
     */
    public final UserProcessor setOrigUserName(final String origUserName) {
        this.origUserName = origUserName;
        return this;
    }

    /**
     * 短信验证码
     * @param code
     */
    public final UserProcessor setCode(final String code) {
        this.code = code;
        return this;
    }

    /**
     * 密码问题id
     * @param probId
     */
    public final UserProcessor setProbId(final int probId) {
        this.probId = probId;
        return this;
    }

    /**
     * 密码问题答案(明文)
     * @param probAns
     */
    public final UserProcessor setProbAns(final String probAns) {
        this.probAns = probAns;
        return this;
    }

    @Override
    public final void deliverResult(final JSONObject response) {
        final AppInit app = AppManager.getApp();
        if (requestType == RequestType.LOGIN
                || requestType == RequestType.THIRD_LOGIN) {
            // A missing user_id gives 0, so the user record "0" is loaded.
            final long userId = response.optLong("user_id", 0);
            // loadUser runs before getUserInfo so the setters below change this user's record.
            app.loadUser(String.valueOf(userId));
            final UserBean user = app.getUserInfo();
            user.setUserId(userId);
            user.setToken(response.optString("token", ""));
            user.setRcToken(response.optString("rc_token", ""));
            // Missing type reads as 99; any value other than 1, 2 or 3 stops here with error -153,
            // after loadUser and the id and token setters have already run but before updateUser
            // saves anything.
            final int type = response.optInt("type", 99);
            if (type != 1 && type != 2 && type != 3) {
                super.deliverError(-153, "登录失败，请升级应用程序！");
                return;
            }
            user.setType(type);
            if (requestType == RequestType.THIRD_LOGIN) {
                user.setThirdLogin(true);
                user.setThirdId(thirdId);

                // thirdId 1, 2 or 3 sets a fixed display name; any other value keeps the loaded
                // name.
                if (thirdId == 1) {
                    user.setName("用户来自微信");
                } else if (thirdId == 2) {
                    user.setName("用户来自QQ");
                } else if (thirdId == 3) {
                    user.setName("用户来自微博");
                }

            } else {
                user.setThirdLogin(false);
                user.setThirdId(0);
                // An empty name keeps whatever name the loaded record had.
                if (!TextUtils.isEmpty(name)) {
                    user.setName(name);
                }
            }
            app.updateUser(user);
            app.setIndexName(String.valueOf(userId));

            // Per-user store named by the id, read below for the previous sync timestamps.
            final PreferenceStore prefs = AppManager.getUserPrefs(String.valueOf(userId));

            long infoTmtp = response.optLong("info_tmtp", 0);
            long consumerTmtp = response.optLong("consumer_tmtp", 0);
            long agentTmtpCN = response.optLong("agentCN_tmtp", 0);
            long agentTmtpHK = response.optLong("agentHK_tmtp", 0);

            long oldInfoTmtp = prefs.getLong("info_tmtp", 0);
            long oldConsumerTmtp = prefs.getLong("consumer_tmtp", 0);
            long oldAgentTmtpCN = prefs.getLong("agentCN_tmtp", 0);
            long oldAgentTmtpHK = prefs.getLong("agentHK_tmtp", 0);

            try {
                // Each flag is true whenever server and stored values differ in either direction;
                // an absent key reads as 0 on both sides, e.g. server 1500 vs none stored gives
                // true, 0 vs none gives false.
                response.put("is_userinfo_update", infoTmtp != oldInfoTmtp);
                response.put("is_customer_friends_update", consumerTmtp != oldConsumerTmtp);
                response.put("is_hk_friends_update", agentTmtpHK != oldAgentTmtpHK);
                response.put("is_cn_friends_update", agentTmtpCN != oldAgentTmtpCN);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Constructed only for what its constructor does; the instance is not kept.
            new DatabaseManager(app, String.valueOf(userId));

            try {
                // An empty stored string or any deserialization failure both leave a new
                // ChatUserBean, so this step never stops the login.
                if (TextUtils.isEmpty(prefs.getString("chat_user", ""))) {
                    app.getUserInfo().setChatUser(new ChatUserBean());
                } else {
                    app.getUserInfo().setChatUser((ChatUserBean) Serializer.deserialize(prefs.getString("chat_user", "")));
                }
            } catch (Exception e) {
                app.getUserInfo().setChatUser(new ChatUserBean());
            }
        } else if (requestType == RequestType.GET_MY_USER_INFO) {

            // handleResponse delivers ret_cd 4 as a result, and such a reply leaves the stored
            // user untouched; any other reply overwrites every field below, resetting absent ones
            // to 0 or "".
            if (response.optInt("ret_cd", -153) != 4) {
                final UserBean user = app.getUserInfo();
                user.setNickName(response.optString("nick_nm", ""));
                user.setImageUrl(response.optString("image_url", ""));
                user.setSex(response.optInt("sex", UserBean.UserSex.UNKNOWN.id));
                // This value is sent back as update_tmtp by the next GET_MY_USER_INFO request.
                user.setInfoTmtp(response.optLong("update_tmtp", 0));

                final ConsultBean ci = user.getConsultInfo();
                ci.setCoId(response.optInt("co_id", 0));
                ci.setWechat(response.optString("wechat", ""));
                ci.setProvId(response.optInt("prov_id", 0));
                ci.setCityId(response.optInt("city_id", 0));
                ci.setSrvCityId(response.optInt("srv_city_id", 0));
                ci.setSrvAreaId(response.optInt("srv_area_id", 0));
                ci.setBirthday(response.optString("bday", ""));
                ci.setEduId(response.optInt("edu_id", 0));
                ci.setBgnTmtp(response.optInt("bgn_tmtp", 0));
                ci.setCertNo(response.optString("cert_no", ""));
                ci.setCertStatus(response.optInt("cert_sts", 0));
                ci.setIdCard(response.optString("id_card", ""));
                ci.setSchool(response.optString("school", ""));
                ci.setScore(response.optDouble("score", 0));
                ci.setReferrer(response.optString("referrer", ""));
                ci.setAtteNum(response.optLong("atte_num", 0));
                ci.setInsSay(response.optString("ins_say", ""));
                ci.setHonorSay(response.optString("honor_say", ""));
                ci.setWorkUrl(response.optString("work_url", ""));
                ci.setEduUrl(response.optString("edu_url", ""));

                app.updateUser(user);
            }

        } else if (requestType == RequestType.SET_MY_USER_INFO) {

            // Unlike the fetch branch, only fields present in the reply are copied, so absent
            // fields keep their local values.
            final UserBean user = app.getUserInfo();

            if (response.has("honor_say")) {
                user.getConsultInfo().setHonorSay(response.optString("honor_say", ""));
            }
            if (response.has("ins_say")) {
                user.getConsultInfo().setInsSay(response.optString("ins_say", ""));
            }
            if (response.has("co_id")) {
                user.getConsultInfo().setCoId(response.optInt("co_id", 0));
            }
            if (response.has("bgn_tmtp")) {
                user.getConsultInfo().setBgnTmtp(response.optInt("bgn_tmtp", 0));
            }
            if (response.has("edu_id")) {
                user.getConsultInfo().setEduId(response.optInt("edu_id", 0));
            }
            if (response.has("nick_nm")) {
                user.setNickName(response.optString("nick_nm", ""));
            }
            if (response.has("sex")) {
                user.setSex(response.optInt("sex", 0));
            }
            if (response.has("image_url")) {
                user.setImageUrl(response.optString("image_url", ""));
            }
            if (response.has("bday")) {
                user.getConsultInfo().setBirthday(response.optString("bday", ""));
            }
            if (response.has("cert_no")) {
                user.getConsultInfo().setCertNo(response.optString("cert_no", ""));
            }
            // The name stored here comes from setToken, not from the reply; without setToken it
            // becomes "".
            if (response.has("city_id")) {
                user.getConsultInfo().setCityId(response.optInt("city_id", 0));
                user.getConsultInfo().setHometownName(token);
            }
            if (response.has("edu_url")) {
                user.getConsultInfo().setEduUrl(response.optString("edu_url", ""));
            }
            if (response.has("id_card")) {
                user.getConsultInfo().setIdCard(response.optString("id_card", ""));
            }
            if (response.has("prov_id")) {
                user.getConsultInfo().setProvId(response.optInt("prov_id", 0));
                user.getConsultInfo().setHometownName(token);
            }
            if (response.has("school")) {
                user.getConsultInfo().setSchool(response.optString("school", ""));
            }
            if (response.has("work_url")) {
                user.getConsultInfo().setWorkUrl(response.optString("work_url", ""));
            }
            if (response.has("srv_area_id")) {
                user.getConsultInfo().setSrvAreaId(response.optInt("srv_area_id", 0));
                // srv_city_id is read together with srv_area_id; if absent it becomes 0.
                user.getConsultInfo().setSrvCityId(response.optInt("srv_city_id", 0));
                user.getConsultInfo().setServiceAreaName(token);
            }
            if (response.has("wechat")) {
                user.getConsultInfo().setWechat(response.optString("wechat", ""));
            }
            if (response.has("cert_sts")) {
                user.getConsultInfo().setCertStatus(response.optInt("cert_sts", 0));
            }

            // Set on every update; a reply without update_tmtp stores 0.
            user.setInfoTmtp(response.optLong("update_tmtp", 0));

            app.updateUser(user);
        } else if (RequestType.GO_TO_SUBMIT == requestType) {
            /*
             * 提交资料成功后，本地认证状态更新为 2
             */
            app.getUserInfo().getConsultInfo().setCertStatus(2);
            app.updateUser(app.getUserInfo());
        }
        // Every path except a rejected login type ends here.
        super.deliverResult(response);
    }

    @Override
    public final void deliverError(final int retCode, final String retText) {
        super.deliverError(retCode, retText);
    }

    @Override
    public final Map<String, Object> buildParams() {
        // A new map on each call; execute then adds paging keys to it.
        final Map<String, Object> params = new HashMap<>();
        if (requestType == RequestType.LOGIN) {
            final AppBean appBean = AppManager.getApp().getAppBean();

            // Both login forms also send device and version details from AppBean.
            params.put("cmd", 2002);
            params.put("name", name);
            params.put("pwd", pwd);
            params.put("sys_type", appBean.getSysType());
            params.put("soft_ver", appBean.getVersionName());
            params.put("sys_ver", appBean.getSysVersion());
            params.put("eqt_sn", appBean.getSerialNumber());
        } else if (requestType == RequestType.THIRD_LOGIN) {
            final AppBean appBean = AppManager.getApp().getAppBean();

            params.put("cmd", 1024);
            params.put("third_uid", thirdUid);
            params.put("third_id", thirdId);
            params.put("nick_nm", nickName);
            params.put("sys_type", appBean.getSysType());
            params.put("soft_ver", appBean.getVersionName());
            params.put("sys_ver", appBean.getSysVersion());
            params.put("eqt_sn", appBean.getSerialNumber());
        } else if (requestType == RequestType.GET_MY_USER_INFO) {
            final UserBean user = AppManager.getApp().getUserInfo();
            // The command comes from the userType field, whereas SET_MY_USER_INFO and GO_TO_SUBMIT
            // use the stored user's type.
            params.put("cmd", getCommandCode(true, userType));
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("update_tmtp", user.getInfoTmtp());
        } else if (requestType == RequestType.GET_VERIFICATION_CODE) {
            params.put("cmd", 2005);
            params.put("name", name);
            params.put("country_code", countryCode);
            params.put("type", codeType);
        } else if (requestType == RequestType.REGISTER) {
            params.put("cmd", 2001);
            params.put("name", name);
            params.put("pwd", pwd);
            params.put("country_code", countryCode);
            params.put("type", userType);
            params.put("nick_nm", nickName);
            // Sent only when userType is not 1 and a value was given.
            if (userType != 1 && !TextUtils.isEmpty(origUserName)) {
                params.put("orig_user_nm", origUserName);
            }
            params.put("code", code);
        } else if (requestType == RequestType.GET_VERSION) {
            final AppBean appBean = AppManager.getApp().getAppBean();
            params.put("cmd", 1003);
            params.put("sys_type", appBean.getSysType());

        } else if (requestType == RequestType.RESET_PWD) {
            params.put("cmd", 1006);
            params.put("name", name);
            // For RESET_PWD the pwd field is sent as new_pwd along with the code.
            params.put("new_pwd", pwd);
            params.put("code", code);
        } else if (requestType == RequestType.SET_MY_USER_INFO) {
            final UserBean user = AppManager.getApp().getUserInfo();
            params.put("cmd", getCommandCode(false, user.getType()));
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());

            // With an empty fieldName only cmd, user_id and token are sent.
            if (!TextUtils.isEmpty(fieldName)) {
                if (value instanceof String) {
                    // Example: "  Tom " becomes "Tom" both in the request and in the field.
                    value = ((String) value).trim();
                }
                params.put(fieldName, value);
                // Server area changes also carry srv_city_id, 440000 unless setDefaultCityId
                // changed it.
                if ("srv_area_id".equals(fieldName)) {
                    params.put("srv_city_id", defaultCityId);
                }
            }
        } else if (RequestType.CHECK_OLD_PWD == requestType) {
            final UserBean user = AppManager.getApp().getUserInfo();
            params.put("cmd", 1004);
            // Uses the stored user's name, not the name field.
            params.put("name", user.getName());
            params.put("old_pwd", pwd);
        } else if (RequestType.OLD_USER_FORGET_PWD == requestType) {
            params.put("cmd", 1005);
            params.put("name", name);
            params.put("prob_id", probId);
            params.put("prob_ans", probAns);
        }else if(RequestType.GO_TO_SUBMIT == requestType) {
            final UserBean user = AppManager.getApp().getUserInfo();
            params.put("cmd", getCommandCode(false, user.getType()));
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            // Submission is a profile update setting cert_sts to 2, and deliverResult mirrors that
            // value locally.
            params.put("cert_sts", 2);
        } else if (RequestType.GET_CHECK_STATUS == requestType) {
            final UserBean user = AppManager.getApp().getUserInfo();
            params.put("cmd", 1025);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        }else if(RequestType.GET_WK_PARAMS == requestType){
            final AppBean appBean = AppManager.getApp().getAppBean();
            final UserBean user = AppManager.getApp().getUserInfo();
            params.put("cmd", 9001);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("sys_type", appBean.getSysType());
        }
        return params;
    }

    /**
     * 按用户类型返回获取/设置用户资料的命令码，类型未知时返回 0
     */
    private static int getCommandCode(boolean get, int type) {
        // Example: get with type 3 gives 2029, set with type 1 gives 1022; any type other than 1,
        // 2 or 3 gives 0.
        int ret = 0;
        if (get) {
            if (type == 2) {
                ret = 2008;
            } else if (type == 3) {
                ret = 2029;
            } else if (type == 1) {
                ret = 1023;
            }
        } else {
            if (type == 2) {
                ret = 2007;
            } else if (type == 3) {
                ret = 2028;
            } else if (type == 1) {
                ret = 1022;
            }
        }
        return ret;
    }

}
