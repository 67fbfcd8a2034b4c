/*
 * When an action completes, reports an "onsent_msg_normal" analytics event through MobclickAgent
 * with a fixed "onsent_msg_hello" attribute.
 */
package net.velvovex.util;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.AppManager;
import net.velvovex.im.listener.ActionListener;

final class HelloMessageNotifier implements ActionListener {
	@Override
	public void onDone() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("onsent_msg_hello", "关注你了，亲");
		MobclickAgent.onEvent(AppManager.getApp().getApplicationContext(), "onsent_msg_normal", hashMap);
	}
}
