/*
 * Process-wide singleton created by init from AppInit.onCreate. It holds the AppInit reference,
 * four named preference stores, a timestamp map, and a static activity stack that the push, finish
 * and finishAll methods manage. getInstance, getApp and the static activity methods see null until
 * init has run. getUserPrefs builds a separate store for each user id on demand.
 */
package net.velvovex;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import net.velvovex.database.DatabaseManager;
import net.velvovex.util.Md5Utils;
import net.velvovex.util.PreferenceStore;

/**
 * Application管理
 */
public final class AppManager {

    private static AppManager instance = null;
    private static AppInit app = null;

    // 存放Ativity的栈,栈的特点是"先进后出"
    private static Stack<Activity> activityStack = null;

    private String tag = "XManager";

    /**
     * 应用配置的SharedPreference
     */
    private PreferenceStore appPrefs = null;
    /**
     * 用户配置的SharedPreference
     */
    private PreferenceStore userPrefs = null;

    /**
     * 咨询模块的配置
     */
    private PreferenceStore consultPrefs = null;

    /**
     * 缓存的存储路径
     */
    private PreferenceStore cachePrefs = null;

    /**
     * 未使用过的SharedPreference
     */
    private PreferenceStore unusedPrefs = null;

    /**
     * 未使用过的key
     */
    private String unusedKey = "";

    /**
     * sharedPreferences同步的时间戳
     */
    private Map<String, Long> timestamps = null;

    /**
     * A new activity stack is created here; because only init calls this constructor, the stack is
     * replaced only once.
     */
    private AppManager(AppInit app) {
        activityStack = new Stack<Activity>();
        AppManager.app = app;

        // Each store's file name is the MD5 of a fixed string, so the names stay the same across
        // launches.
        appPrefs = new PreferenceStore(AppManager.app, Md5Utils.md5("sp_app_info"));
        userPrefs = new PreferenceStore(AppManager.app, Md5Utils.md5("velvovex_prefernce"));
        consultPrefs = new PreferenceStore(app, Md5Utils.md5("sp_consult_tmtp_info"));
        cachePrefs = new PreferenceStore(app, Md5Utils.md5("sp_name_message_cache_path"));
        // The DatabaseManager is constructed with the app, and no reference to it is kept.
        new DatabaseManager(AppManager.app);

        timestamps = new HashMap<String, Long>();

    }

    /**
     * The first call creates the instance; later calls return that same instance and ignore their
     * argument.
     */
    protected static AppManager init(AppInit app) {
        if (instance == null) {
            instance = new AppManager(app);
        }
        return instance;
    }

    public static AppManager getInstance() {
        return instance;
    }

    public static AppInit getApp() {
        return app;
    }

    /**
     * Returns the live map, so callers' changes are shared.
     */
    public final Map<String, Long> getTimestamps() {
        return timestamps;
    }

    /**
     * 添加 Activity 到栈
     */
    public static void pushActivity(Activity activity) {
        // No duplicate check: pushing the same activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 结束某个Activity
     * 
     * @param activity 结束的Activity
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove removes only the first occurrence. finish is skipped when the activity
            // is already finishing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束某一类的activity
     * 
     * @param cls 要结束Activity的Class
     */
    public static void finishActivitiesOf(Class<?> cls) {
        // Matches the exact class, so subclasses of cls are not finished. iterator.remove lets
        // entries be removed during the loop without a ConcurrentModificationException.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                if (activity != null) {
                    iterator.remove();
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 获取应用设置
     */
    public final PreferenceStore getAppPrefs() {
        return appPrefs;
    }

    /**
     * 获取用户设置
     */
    public final PreferenceStore getPrefs() {
        return userPrefs;
    }

    /**
     * 获取咨询模块设置
     */
    public final PreferenceStore getConsultPrefs() {
        return consultPrefs;
    }

    /**
     * 获取Cache
     */
    public final PreferenceStore getCachePrefs() {
        return cachePrefs;
    }

    /**
     * 获取用户设置
     */
    public static PreferenceStore getUserPrefs(String userId) {
        // Builds a new store on each call, named by MD5 of "sp_user_info" plus the id. For
        // example, id "1024" gives md5("sp_user_info1024").
        return new PreferenceStore(app, Md5Utils.md5("sp_user_info" + userId));
    }

    /**
     * 结束所有Activity
     */
    public static void finishAll() {
        // Finishes every stacked activity, empties the stack, then kills the process through
        // AppInit.killSelfProcess.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();

        app.killSelfProcess();
    }

}
