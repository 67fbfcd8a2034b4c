/* Stand-in for WuKong IM's (com.alibaba.wukong.im) engine: hands out the in-memory IM services. */
package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IMEngine {
	private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();
	static {
		SERVICES.put(MessageBuilder.class, new MessageBuilder());
		SERVICES.put(ConversationService.class, new ConversationService());
		SERVICES.put(UserService.class, new UserService());
	}

	// open id of the signed-in user
	static long openId;
	static boolean signedIn;

	private IMEngine() {
	}

	public static <T> T getIMService(Class<T> cls) {
		return cls.cast(SERVICES.get(cls));
	}

	/**
	 * Called by AuthService.login. Messages others sent to this user while signed out reach the
	 * message listeners after the login answer, on the main thread.
	 */
	public static void signIn(long id) {
		openId = id;
		signedIn = true;
		new Handler(Looper.getMainLooper()).post(new OfflineSync(id));
	}
}
