package net.velvovex.util;

import android.content.Context;
import android.widget.Toast;

import net.velvovex.AppInit;

/**
 * Toast提示
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void show(Context context, String text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	/**
	 * 没有Context时使用应用的Context
	 */
	public static void show(String text) {
		show(AppInit.getAppContext(), text);
	}

	public static void show(int resId) {
		show(AppInit.getAppContext(), resId);
	}
}
