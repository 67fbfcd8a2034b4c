/*
 * Reports an analytics event when a chat action finishes, reaching the activity through
 * FriendRequestCallback, its ConsultChatCallback and that callback's HKConsultListFragment.
 */
package net.velvovex.fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.im.listener.ActionListener;

final class ChatSentCallback implements ActionListener {
	final FriendRequestCallback parent;
	
	ChatSentCallback(FriendRequestCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDone() {
		// The event properties are a fixed map, so nothing from the sent message is recorded.
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("onsent_msg_from", "该用户来自XXX");
		MobclickAgent.onEvent(parent.parent.fragment.activity, "onsent_msg_normal", properties);
	}
}
