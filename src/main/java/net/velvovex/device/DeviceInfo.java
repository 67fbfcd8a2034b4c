/*
 * Static helpers that read device data from Android system services. getDeviceInfoJson returns a
 * JSON string with the Wi-Fi MAC and a device id, chosen from the telephony id, then the MAC, then
 * ANDROID_ID. The other helpers return screen size and status bar height in pixels.
 */
package net.velvovex.device;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;

public final class DeviceInfo {

	/**
	 * 获取设备信息JSON数据
	 * @param context
	 * @return String
	 */
	public static String getDeviceInfoJson(Context context) {
		String content = "";
		try {
			JSONObject jsonObject = new JSONObject();
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Reading the telephony id needs phone-state permission; a SecurityException or any
			// other failure is caught below.
			final String deviceId = tm.getDeviceId();
			
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wifi.getConnectionInfo().getMacAddress();
			
			jsonObject.put("mac", macAddress);
			
			// 优先使用设备ID，其次MAC地址，最后ANDROID_ID
			String deviceId2 = (deviceId == null || deviceId.length() == 0 ? macAddress : deviceId);

			if (deviceId2 == null || deviceId2.length() == 0) 
				deviceId2 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			jsonObject.put("device_id", deviceId2);

			content = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
	 * int
	 */
	public static final int getScreenWidth(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Uses the default display metrics, so the values are for the current orientation.
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 获取屏幕尺寸
	 * @param context
	 * @return
	 * int[] {宽, 高}，单位像素
	 */
	public static final int[] getScreenSize(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * 获取状态栏高度
	 * @param context
	 * @return
	 * int 像素，系统未定义时为0
	 */
	public static final int getStatusBarHeight(Context context){
		Resources res = context.getResources();
		int resId = res.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform defines no such dimen, so the height is 0
		// then.
		return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
	}
}
