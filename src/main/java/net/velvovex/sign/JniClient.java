/*
 * Loads the native library sign on class load; getSign is implemented natively and returns a
 * string.
 */
package net.velvovex.sign;

/**
 * 请勿修改此类的类名与包名
 */
public class JniClient {

	static {
		System.loadLibrary("sign");
	}

	/**
	 * 调用获取签名
	 */
	// 注意请勿修改此方法的方法名
	public native String getSign(Object obj, String cookieKey, String appKy);
}
