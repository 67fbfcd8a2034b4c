/*
 * Declares getSign as a native method, implemented outside Java through JNI.
 */
package net.velvovex;

public class JniClient {
	public native String getSign(Object context, String method, String path);
}
