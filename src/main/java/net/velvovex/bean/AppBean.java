/*
 * Holds app and device facts for the running process, such as package info, device id, channel,
 * token and launch state, filled in through setters and read back through getters; toString dumps
 * them as one tagged JSON string.
 */
package net.velvovex.bean;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.velvovex.util.NetworkUtil;

import org.json.JSONObject;

public final class AppBean {
    private String token = "";

    private String serialNumber = "";//设备标识
    private String deviceInfo = "";//设备信息
    private PackageInfo packageInfo = null;
    private int processId = 0;
    private String packageName = "";
    private String channel = "";
    private boolean firstLaunch = false;//是否首次启动
    private String sysVersion = "";//系统版本
    /**
     * No setter exists, so sysType stays 2 for every instance and is reported as such by toString.
     */
    private int sysType = 2;        //系统类型

    /**
     * APP主按钮定义
     *
     */
    public static enum MainTab implements Serializable {
        NEWS(0, "资讯"), SOCIALINSU(1, "社保医保"), MALL(2, "保险商城"), CONSULT(3, "保险顾问"), POINT(4, "健康积分");
        public int id = 0;
        public String name = "资讯";

        private MainTab(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Linear search over all tabs; an unknown id such as 9 falls back to NEWS rather than
         * null.
         */
        public static MainTab fromId(int id) {
            for (MainTab tab : MainTab.values()) {
                if (id == tab.id) {
                    return tab;
                }
            }
            return NEWS;
        }

        /**
         * Matches the display name exactly; a null or unknown name also yields NEWS, since equals
         * is called on the tab's own name.
         */
        public static MainTab fromName(String name) {
            for (MainTab tab : MainTab.values()) {
                if (tab.name.equals(name)) {
                    return tab;
                }
            }
            return NEWS;
        }
    }

    public AppBean() {
    }

    public final PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public final void setPackageInfo(PackageInfo pkginfo) {
        this.packageInfo = pkginfo;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setSerialNumber(String imie) {
        this.serialNumber = imie;
    }

    public final void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String pn) {
        this.packageName = pn;
    }

    public final int getProcessId() {
        return this.processId;
    }

    public final void setProcessId(int pid) {
        this.processId = pid;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns 0 until setPackageInfo has been given a non-null value.
     */
    public final int getVersionCode() {
        if (packageInfo == null) {
            return 0;
        }
        return this.packageInfo.versionCode;
    }

    /**
     * Same guard as getVersionCode, with an empty string as the fallback.
     */
    public final String getVersionName() {
        if (packageInfo == null) {
            return "";
        }
        return this.packageInfo.versionName;
    }

    public final String getSysVersion() {
        return sysVersion;
    }

    public final void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public final boolean isFirstLaunch() {
        return firstLaunch;
    }

    public final void clearFirstLaunch() {
        this.firstLaunch = false;
    }

    public final void setFirstLaunch(boolean before) {
        this.firstLaunch = before;
    }

    public final int getSysType() {
        return sysType;
    }

    public final String getToken() {
        // With no token stored this calls NetworkUtil.requestBaseUrl, yet still returns the value
        // held at this moment, so the result stays empty unless setToken runs during that request.
        if (TextUtils.isEmpty(token)) {
            NetworkUtil.requestBaseUrl();
        }
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        // The JSON keys differ from the field names, and because a HashMap is used the key order
        // in the output is not fixed.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("eqt_sn", this.serialNumber);
        map.put("device_info", this.deviceInfo);
        map.put("ver_id", packageInfo.versionCode);
        map.put("soft_ver", packageInfo.versionName);
        map.put("pid", processId);
        map.put("pname", packageName);
        map.put("channel", channel);
        map.put("first_launch", firstLaunch);
        map.put("sys_ver", sysVersion);
        map.put("sys_type", sysType);
        return "[AppInfo]------>>" + new JSONObject(map).toString();
    }

}
