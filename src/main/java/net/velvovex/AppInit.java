/*
 * Builds, once per process start, an AppBean holding package, OS, process, device and channel
 * facts, and caches the device id, device info, version code and channel in app preferences so
 * later launches read them back. In the process named "net.velvovex" it also restores the
 * logged-in user, creates cache directories and sets up analytics, image loading, push callbacks
 * and routes. The single user object is shared: loadUser creates and fills it, updateUser copies
 * new values into it and persists them, and clearLoginState and clearPushState reset it to an
 * empty UserBean. AppManager.init must run before any preference access here.
 */
package net.velvovex;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import net.velvovex.api.RequestManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.ChatUserBean;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.bean.UserTypeEnum;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.device.DeviceInfo;
import net.velvovex.im.imkit.route.RouteRegister;
import net.velvovex.share.QqShare;
import net.velvovex.share.StoragePaths;
import net.velvovex.share.WeChatShare;
import net.velvovex.share.WeiboShare;
import net.velvovex.ui.MainAty;
import net.velvovex.util.DataInitializer;
import net.velvovex.util.Logger;
import net.velvovex.util.PreferenceStore;
import net.velvovex.util.Serializer;
import net.velvovex.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import net.velvovex.xgpush.XgPushInitializer;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInit extends Application {

    private static final String TAG = AppInit.class.getSimpleName();

    /**
     * Assigned in onCreate, so getAppContext returns null until onCreate has run.
     */
    private static Context appContext;

    /**
     * Created by loadUser and then reused. updateUser, clearLoginState and clearPushState
     * dereference it, so loadUser must have run first (via onCreate in the main process or via
     * loadIndexName).
     */
    private UserBean user = null;

    private AppBean appBean = null;

    public boolean needsSync = false;
    public boolean inited = false;

    /**
     * These three fields are created only in the "net.velvovex" process, so they stay null in any
     * other process of the app.
     */
    public WeChatShare messageCache;

    public QqShare chatCache;

    public WeiboShare dataCache;

    /**
     * 存储index_name索引的全局变量
     */
    private String indexName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Logger.debugEnabled = false;

        // 初始化各个管理器
        AppManager.init(this);

        // 初始化App信息
        appBean = new AppBean();

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // An empty PackageInfo keeps getPackageInfo non-null for the versionCode reads below; its
        // versionCode is 0.
        appBean.setPackageInfo(packageInfo == null ? new PackageInfo() : packageInfo);
        appBean.setSysVersion(Build.VERSION.RELEASE);
        appBean.setProcessId(Process.myPid());
        // Null when no running entry has this pid. Null never equals "net.velvovex", so such a
        // process skips the main-process block below. The chat and data initialisation at the end
        // run in every process.
        appBean.setPackageName(getCurrentProcessName());


        // Works only because AppManager.init(this) ran a few lines earlier; before that,
        // getInstance returns null.
        PreferenceStore ps = AppManager.getInstance().getAppPrefs();
        // The value stored under "host_url" becomes the AppBean token; if the key is absent, the
        // token is left unset.
        if (ps.contains("host_url")) {
            appBean.setToken(ps.getString("host_url", ""));
        }

        // 初始化设备ID
        if (ps.contains("eqt_sn")) {
            appBean.setSerialNumber(ps.getString("eqt_sn", ""));
        } else {
            // The device id is queried only when nothing is stored under "eqt_sn". Whatever it
            // returns is written back, so later launches take it from preferences instead of
            // TelephonyManager.
            String eqtSn = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            appBean.setSerialNumber(eqtSn);
            ps.putString("eqt_sn", eqtSn);
        }
        // 初始化设备信息
        if (ps.contains("device_info")) {
            appBean.setDeviceInfo(ps.getString("device_info", ""));
        } else {
            // Device info JSON is built once and then cached under "device_info", following the
            // same pattern as the device id.
            String deviceJsonStr = DeviceInfo.getDeviceInfoJson(AppInit.getAppContext());
            appBean.setDeviceInfo(deviceJsonStr);
            ps.putString("device_info", deviceJsonStr);
        }
        // 初始化版本信息
        if (ps.getInt("ver_id", 0) == appBean.getPackageInfo().versionCode) {
            appBean.setFirstLaunch(false);
        } else {
            appBean.setFirstLaunch(true);
            ps.putInt("ver_id", appBean.getPackageInfo().versionCode);
        }
        // 初始化渠道信息
        if (ps.contains("channel")) {
            String channelId = ps.getString("channel", "qita");
            appBean.setChannel(channelId);
        } else {
            String msg = null;
            try {
                // Without a cached channel, the UMENG_CHANNEL manifest meta-data is read. The
                // finally block then stores whatever msg holds: the meta-data value, or "qita"
                // when the package lookup throws NameNotFoundException.
                msg = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                            .metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                msg = "qita";
            } finally {
                appBean.setChannel(msg);
                ps.putString("channel", msg);
            }
        }

        Logger.log(TAG, "ProcessName" + appBean.getPackageName() + ",PKG_NAME:net.velvovex");

        Logger.log(TAG, appBean.toString());

        // 主进程初始化一些其他功能
        if ("net.velvovex".equals(appBean.getPackageName())) {
            // 读取当前用户索引
            indexName = AppManager.getInstance().getPrefs().getString("index_name", "");

            // 读取当前用户数据
            loadUser(indexName);

            // loadUser creates user when it is null, so user is non-null here.
            Logger.log(TAG, user.toString());

            // 初始化友盟
            MobclickAgent.setCatchUncaughtExceptions(true);
            MobclickAgent.openActivityDurationTrack(false);

            needsSync = false;

            // 开启缓存
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Both cache directories are created only when external storage is mounted; mkdirs
                // also creates missing parents. The image loader below is given IMAGE_CACHE_DIR
                // whether or not it was created.
                String cacheDirPath = StoragePaths.IMAGE_CACHE_DIR;
                File cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                cacheDirPath = StoragePaths.JSON_CACHE_DIR;
                cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }

            // 初始化请求管理器
            RequestManager.getInstance().init(getApplicationContext());

            // Each null check keeps an instance that was already assigned instead of replacing it.
            if (messageCache == null) {
                messageCache = new WeChatShare(getApplicationContext());
            }

            if (chatCache == null) {
                chatCache = new QqShare(getApplicationContext());
            }

            if (dataCache == null) {
                dataCache = new WeiboShare(getApplicationContext());
            }

            // 图片加载器参数初始化并应用
            Context context = getApplicationContext();
            // Keeps one decoded size per image in memory and names disk-cache files by the MD5 of
            // their URL. LIFO order loads the most recently requested images first. The disk cache
            // in IMAGE_CACHE_DIR has no size limit, and downloads use a 30000 ms (30 s) connect
            // timeout with the library's default read timeout. ImageLoader.init must happen before
            // any image display call.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .writeDebugLogs()
                        .diskCache(new UnlimitedDiskCache(new File(StoragePaths.IMAGE_CACHE_DIR)))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .imageDownloader(new BaseImageDownloader(context, 30000, BaseImageDownloader.DEFAULT_HTTP_READ_TIMEOUT))
                        .build();
            ImageLoader.getInstance().init(config);

            // xinge
            if (isMainProcess()) {
                // isMainProcess compares against getPackageName() rather than the literal, so this
                // runs only when that name also matches the current process.
                XgPushInitializer.initNotificationCallback();
            }

            // 注册路由
            RouteRegister.bootwrapped();
        }

        // 聊天
        ChatManager.getInstance().init2(this);
        // 初始化数据
        DataInitializer.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 杀死自己所在的进程，应用退出
     */
    public final void killSelfProcess() {
        Logger.log(TAG, "killSelfProcess");
        MobclickAgent.onKillProcess(this);
        // Uses the pid recorded in onCreate, which is this process's own pid. The analytics SDK is
        // told about the kill first, so it can save its data before the process dies.
        Process.killProcess(appBean.getProcessId());
    }

    /**
     * 获取当前运行进程的名称
     */
    private String getCurrentProcessName() {
        // Scans the running processes for the entry whose pid equals this process's pid and
        // returns its name, or null when none matches.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();

        for (RunningAppProcessInfo appProcess : procList) {
            if (appProcess.pid == Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 读取当前index_name的值
     */
    public final void loadIndexName() {
        // Rereads "index_name" from the shared user preferences and reloads user from the store
        // for that id. An empty id loads the store named from "sp_user_info" with nothing
        // appended.
        indexName = AppManager.getInstance().getPrefs().getString("index_name", "");
        loadUser(indexName);
    }

    /**
     * 设置当前index_name的值
     * 
     * @param indexName
     */
    public final void setIndexName(String indexName) {
        // Only updates the field: nothing is persisted and user is not reloaded.
        this.indexName = indexName;
    }

    /**
     * 获取App信息
     * 
     * @return AppBean
     */
    public final AppBean getAppBean() {
        return appBean;
    }

    /**
     * 获取当前账户信息
     */
    public final UserBean getUserInfo() {
        return user;
    }

    /**
     * 更新User信息
     * 
     * @param userBean
     */
    public final void saveUserInfo(UserBean userBean) {
        // Writes only while the current user is logged in. The chat user goes into the current
        // user's store, keyed by user's id and not by userBean's.
        if (user != null && user.isLoggedIn()) {
            PreferenceStore ps = AppManager.getUserPrefs(user.getUserId() + "");
            ps.saveChatUser(userBean);
        }
    }

    /**
     * 更新User信息
     * 
     * @param newUser
     */
    public final void updateUser(UserBean newUser) {
        // Copies each field into the existing user object instead of replacing it, so a reference
        // obtained earlier from getUserInfo sees the new values. A null newUser is ignored.
        if (newUser != null) {
            user.setName(newUser.getName());
            user.setUserId(newUser.getUserId());
            user.setToken(newUser.getToken());
            user.setRcToken(newUser.getRcToken());
            user.setNickName(newUser.getNickName());
            user.setType(newUser.getType());
            user.setSex(newUser.getSex());
            user.setImageUrl(newUser.getImageUrl());
            user.setProbId(newUser.getProbId());
            user.setInfoTmtp(newUser.getInfoTmtp());
            user.setConsumerTmtp(newUser.getConsumerTmtp());
            user.setAgentCnTmtp(newUser.getAgentCnTmtp());
            user.setAgentHkTmtp(newUser.getAgentHkTmtp());
            user.setChatUser(newUser.getChatUser());
            user.setThirdLogin(newUser.isThirdLogin());
            user.setThirdId(newUser.getThirdId());
            // 健康积分
            user.setPoints(newUser.getPoints());
            user.setHealthyPointRecord(newUser.getHealthyPointRecord());
            // Area names are resolved only when consult info is present. The ConsultBean belongs
            // to newUser and is modified in place before being attached to user. Types other than
            // 3 and 2 keep the names they arrived with.
            ConsultBean consultBean = newUser.getConsultInfo();
            if(consultBean != null){
            	// The AreaDao is opened for any non-null consult info and closed after the type
            	// branches, whichever branch ran.
            	AreaDao areadao = new AreaDao(new AppDatabaseHelper(this));
            	if (3 == newUser.getType()) {
            		 //籍贯 HometownName
            		 int cityId = consultBean.getCityId();
            		 if(0 != cityId){
            			 consultBean.setHometownName(areadao.getAreaName(cityId));
            		 }else{
            			 consultBean.setHometownName("");
            		 }
            		 //服务区域 ServiceAreaName
            		 int srvAreaId = consultBean.getSrvAreaId();
            		 // srvAreaId 0 clears the name. -1 means the service area is a whole city, so
            		 // the name is looked up by srvCityId; for example, srvCityId 52 gives
            		 // getAreaName(52). Any other value, such as 7, gives getAreaName(7).
            		 if(0 != srvAreaId){
            			 if(-1 == srvAreaId){
            				 consultBean.setServiceAreaName(areadao.getAreaName(consultBean.getSrvCityId()));
            			 }else{
            				 consultBean.setServiceAreaName(areadao.getAreaName(srvAreaId));
            			 }
            		 }else{
            			 consultBean.setServiceAreaName("");
            		 }
            	}else if(2 == newUser.getType()){
            		//籍贯 HometownName
                    int hcityId = consultBean.getProvId();
                    // The hometown starts as "" and is replaced only when a province in
                    // CityBean.getHKProvinces has area_id equal to provId. A null list or no match
                    // leaves it empty.
                    if(0 != hcityId){
                    	List<JSONObject> hkRes = CityBean.getHKProvinces();
                        consultBean.setHometownName("");
                        if(hkRes != null){
                        	for(JSONObject json: hkRes){
                        		if(hcityId == json.optInt("area_id", 0)){
                        			consultBean.setHometownName(json.optString("area_name", ""));
                        			break;
                        		}
                        	}
                        }
                    }else{
                    	consultBean.setHometownName("");
                    }
            	}
            	areadao.closeHelper();
            	user.setConsultInfo(consultBean);
            }
            Logger.log(TAG, "setUserInfo : " + newUser.toString());

            // 保存用户数据
            PreferenceStore ps = AppManager.getUserPrefs(user.getUserId() + "");
            ps.saveUser(user);

            // 保存当前登录用户的userId到index_name字段
            ps = AppManager.init(this).getPrefs();
            ps.putString("index_name", user.getUserId() + "");
        }
    }

    public final void logout() {
        // Shows the toast and clears the login state using the application context.
        ToastUtil.show(appContext, R.string.your_count_logout);
        clearLoginState(appContext);
    }

    public final void logoutInContext(Context context) {
        // Same as logout, but the given context starts MainAty and, if it is a BaseActivity, is
        // finished.
        ToastUtil.show(appContext, R.string.your_count_logout);
        clearLoginState(context);
    }

    public final void clearUser() {
        // Clears the login state without showing a toast.
        clearLoginState(appContext);
    }

    /**
     * 注销当前用户并回到主界面
     */
    private void clearLoginState(Context context) {
        // The tag is taken from user's type before updateUser resets user; after the reset the
        // type would be the empty bean's.
        String tag = UserTypeEnum.getTypeDescEn(user.getType());

        Logger.log("XGTAG", "deleteXGTag:" + tag);
        XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), tag);
        tag = "user:logined";
        Logger.log("XGTAG", "deleteXGTag:" + tag);
        XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), tag);

        UserBean newUser = new UserBean();
        newUser.setConsultInfo(new ConsultBean());
        // Resetting goes through updateUser, which also writes the reset user's id to
        // "index_name". That entry is removed below, so the removal must come after this call.
        updateUser(newUser);

        // 聊天注销
        ChatManager.getInstance().disconnect();

        // 清除登录状态
        PreferenceStore ps = AppManager.init(this).getPrefs();
        ps.remove("index_name");

        // 发出退出登录的广播
        Intent intent = new Intent("net.velvovex.login");
        // A login_status of -1 tells receivers of the "net.velvovex.login" broadcast that the user
        // logged out.
        intent.putExtra("login_status", -1);
        sendBroadcast(intent);

        // 回到最原始的界面
        Intent i = new Intent(appContext, MainAty.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because context may be the application context, and
        // starting an activity from a non-activity context requires it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("tab_pos", AppBean.MainTab.NEWS.id);
        context.startActivity(i);
        // Only a BaseActivity is removed from AppManager's stack and finished; other contexts stay
        // open.
        if (context instanceof BaseActivity) {
            AppManager.init(this);
            AppManager.finishActivity((BaseActivity) context);
        }
        Logger.log("XGTAG", "unRegisterXinge");
        // 清除信鸽,重新进行注册
        XGPushManager.unregisterPush(AppManager.getApp().getApplicationContext());
        XgPushInitializer.registerXgPush();
    }

    /**
     * 清除推送消息
     */
    public final void clearPushState() {
        // Does the same reset as clearLoginState but sends no broadcast, opens no activity and
        // finishes none.
        String tag = UserTypeEnum.getTypeDescEn(user.getType());

        Logger.log("XGTAG", "deleteXGTag:" + tag);
        XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), tag);
        tag = "user:logined";
        Logger.log("XGTAG", "deleteXGTag:" + tag);
        XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), tag);

        UserBean newUser = new UserBean();
        newUser.setConsultInfo(new ConsultBean());
        updateUser(newUser);

        // 聊天注销
        ChatManager.getInstance().disconnect();

        // 清除登录状态
        PreferenceStore ps = AppManager.init(this).getPrefs();
        ps.remove("index_name");

        Logger.log("XGTAG", "unRegisterXinge");
        // 清除信鸽,重新进行注册
        XGPushManager.unregisterPush(AppManager.getApp().getApplicationContext());
        XgPushInitializer.registerXgPush();
    }

    /**
     * 加载当前登录账户数据
     */
    public final void loadUser(String id) {
        // Consult info is reset first, so if the JSON parse below fails, user holds an empty
        // ConsultBean rather than the previous user's.
        if (user == null) {
            user = new UserBean();
        }
        user.setConsultInfo(new ConsultBean());
        PreferenceStore ps = AppManager.getUserPrefs(id);
        // Name, userId, token and rcToken fall back to user's current values when their keys are
        // missing. The fields after them fall back to 0, "" or false. So loading an id with no
        // stored name keeps the previous name but clears the nickname.
        user.setName(ps.getString("name", user.getName()));
        user.setUserId(ps.getLong("user_id", user.getUserId()));
        user.setToken(ps.getString("token", user.getToken()));
        user.setRcToken(ps.getString("rc_token", user.getRcToken()));
        user.setNickName(ps.getString("nick_nm", ""));
        user.setImageUrl(ps.getString("image_url", ""));
        user.setType(ps.getInt("type", 0));
        user.setSex(ps.getInt("sex", 0));
        user.setInfoTmtp(ps.getLong("info_tmtp", 0));
        user.setConsumerTmtp(ps.getLong("consumer_tmtp", 0));
        user.setAgentCnTmtp(ps.getLong("agentCN_tmtp", 0));
        user.setAgentHkTmtp(ps.getLong("agentHK_tmtp", 0));
        user.setThirdId(ps.getInt("third_id", 0));
        user.setThirdLogin(ps.getBoolean("is_third_login", false));
        user.setPoints(ps.getLong("points", 0));
        user.setHealthyPointRecord(ps.getLong("healthy_point_record", 0));

        // 加载聊天数据
        try {
            // An empty "chat_user" value, or any exception while deserializing it, leaves a new
            // ChatUserBean.
            if (TextUtils.isEmpty(ps.getString("chat_user", ""))) {

                user.setChatUser(new ChatUserBean());
            } else {
                // 非空情况，反序列化
                user.setChatUser((ChatUserBean) Serializer.deserialize(ps.getString("chat_user", "")));
            }
        } catch (Exception e) {
            user.setChatUser(new ChatUserBean());
        }

        // 加载城市信息
        String json = AppManager.getInstance().getPrefs().getString("selected_city", "{}");
        Gson gson = new Gson();
        CityBean city = gson.fromJson(json, CityBean.class);
        if (city == null) {
            city = new CityBean();
        }
        user.setCityInfo(city);

        // 加载专家信息
        try {
            // Missing keys take the opt defaults. Invalid JSON is caught, leaving the empty
            // ConsultBean set at the top of the method.
            JSONObject jsonObj = new JSONObject(ps.getString("consult_info", "{}"));
            Logger.log(TAG, "consult info : " + jsonObj);
            ConsultBean consultBean = new ConsultBean();
            consultBean.setCoId(jsonObj.optInt("co_id", 0));
            consultBean.setProvId(jsonObj.optInt("prov_id", 0));
            consultBean.setWechat(jsonObj.optString("wechat", ""));
            consultBean.setEduId(jsonObj.optInt("edu_id", 0));
            consultBean.setCityId(jsonObj.optInt("city_id", 0));
            consultBean.setIdCard(jsonObj.optString("id_card", ""));
            consultBean.setBgnTmtp(jsonObj.optInt("bgn_tmtp", 0));
            consultBean.setCertStatus(jsonObj.optInt("cert_sts", 0));
            consultBean.setSrvCityId(jsonObj.optInt("srv_city_id", 0));
            consultBean.setSrvAreaId(jsonObj.optInt("srv_area_id", 0));
            consultBean.setSchool(jsonObj.optString("school", ""));
            consultBean.setAtteNum(jsonObj.optLong("atte_num", 0L));
            consultBean.setBirthday(jsonObj.optString("bday", ""));
            consultBean.setCertNo(jsonObj.optString("cert_no", ""));
            consultBean.setInsSay(jsonObj.optString("ins_say", ""));
            consultBean.setHonorSay(jsonObj.optString("honor_say", ""));
            consultBean.setWorkUrl(jsonObj.optString("work_url", ""));
            consultBean.setEduUrl(jsonObj.optString("edu_url", ""));
            consultBean.setScore(Double.valueOf(jsonObj.optDouble("score", 0.0)));
            consultBean.setReferrer(jsonObj.optString("referrer", ""));
            consultBean.setHometownName(jsonObj.optString("hometown_name", ""));
            consultBean.setServiceAreaName(jsonObj.optString("service_area_name", ""));
            user.setConsultInfo(consultBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前进程是否为主进程
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (RunningAppProcessInfo info : processInfos) {
            // Returns true only when an entry has this pid and its process name equals the package
            // name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    static {
        // Loads the native library "sign" when the class initialises, which happens before
        // onCreate.
        System.loadLibrary("sign");
    }
}
