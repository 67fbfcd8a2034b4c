package net.velvovex.imwk;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.api.UserProcessor;
import net.velvovex.callback.ResultCallback;
import net.velvovex.im.IMCallback;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.im.listener.CompleteListener;
import net.velvovex.im.listener.MessageEventListener;
import net.velvovex.im.listener.MessageListListener;
import net.velvovex.im.listener.MessageListener2;
import net.velvovex.im.listener.SendStatusListener;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;

/**
 * WuKong IM behind ChatManager. The callbacks of this package read and write the package-visible
 * fields. Content types: 1 text, 2 image, 3 voice, 201 friend added, 301 friend removed.
 */
public class WKChatManager extends IMCallback {

	final String tag = WKChatManager.class.getSimpleName();

	Context context;

	/** Conversation of the open chat screen, set by ConversationOpenCallback. */
	Conversation conversation;

	XIMUser currentUser;

	/** Send-status listener for every message (ChatManager.setStateListener). */
	SendStatusListener callback;

	/** Prefs key under which unreadMap is saved as JSON. */
	final String unreadKey = "wk_unread_map";

	/** Unread count (Integer) per sender im id. */
	Map<String, Object> unreadMap = new HashMap<String, Object>();

	/** Current listeners; MessageRelay hands them the WuKong message events. */
	MessageSyncListener syncListener;
	ConversationMessageListener conversationListener;

	private IMCallback.ConnectionListener connectionListener;
	private CompleteListener handler;
	private ConversationHandler conversationHandler;

	public WKChatManager(Context context) {
		this.context = context;
	}

	@Override
	public void init(Context ctx) {
		context = ctx;
		conversationHandler = new ConversationHandler(this);
		Map<String, Object> saved = JsonUtils.parseJsonToMap(AppManager.getInstance().getPrefs()
				.getString(unreadKey, "{}"));
		if (saved != null) {
			unreadMap = saved;
		}
		IMEngine.getIMService(ConversationService.class).addMessageListener(new MessageRelay(this));
	}

	/**
	 * Signs in to WuKong, then opens the single chat with the user.
	 */
	@Override
	public void login(Context ctx, XIMUser user) {
		requestLogin(new ChatLoginListener(this, user, ctx));
	}

	/**
	 * Gets the signed login parameters (cmd 9001); LoginStartCallback then logs in to WuKong.
	 */
	final void requestLogin(IMCallback.ConnectionListener listener) {
		new UserProcessor().setRequestType(UserProcessor.RequestType.GET_WK_PARAMS)
				.setListener(new LoginStartCallback(this, listener)).execute();
	}

	final void openConversation(Context ctx, XIMUser user) {
		IMEngine.getIMService(ConversationService.class).createConversation(
				new ConversationOpenCallback(this, user, ctx), user.getNickName(), user.getPortraitUrl(), null, 1,
				Long.valueOf(user.getImId()));
	}

	/**
	 * Forgets the session of the user who logs out, unread counts included.
	 */
	@Override
	public void logout2() {
		conversation = null;
		currentUser = null;
		conversationListener = null;
		connectionListener = null;
		unreadMap.clear();
		AppManager.getInstance().getPrefs().remove(unreadKey);
	}

	@Override
	public void setListener(IMCallback.ConnectionListener listener) {
		connectionListener = listener;
	}

	/**
	 * Connects with the listener set last; it is used once. Without one, kicks show a toast.
	 */
	@Override
	public void onStart() {
		IMCallback.ConnectionListener listener = connectionListener;
		connectionListener = null;
		if (listener == null) {
			listener = new LoginErrorHandler(this);
		}
		requestLogin(listener);
	}

	/**
	 * The chat with this user was left: its messages count as read.
	 */
	@Override
	public void onNotice(String userId) {
		resetUnreadCount(userId);
	}

	@Override
	public void setHandler(CompleteListener handler) {
		this.handler = handler;
	}

	@Override
	public void setCallback(MessageEventListener callback) {
		syncListener = new MessageSyncListener(this, callback);
	}

	/**
	 * History of the open conversation: the latest page when from is null, else the page before
	 * from.
	 */
	@Override
	public void onMessage(Message2 from, MessageListListener listener) {
		if (from == null) {
			conversation.listPreviousMessages(null, 10,
					new LoadMessagesCallback(this, new ArrayList<Message2>(), listener));
		} else {
			conversation.getMessage(Long.parseLong(from.getConversationId()),
					new LoadPreviousCallback(this, new ArrayList<Message2>(), listener));
		}
	}

	@Override
	public void onEvent(MessageListener2 callback, SendStatusListener listener) {
		conversationListener = new ConversationMessageListener(this, listener, callback);
	}

	/**
	 * Deletes a message of the open conversation by its message id.
	 */
	@Override
	public void onResult(String msgId, ResultCallback callback) {
		conversation.getMessage(Long.parseLong(msgId), new DeleteMessageCallback(this, callback, msgId));
	}

	/**
	 * The chat screen is gone.
	 */
	@Override
	public void onReset() {
		conversationListener = null;
		conversation = null;
		currentUser = null;
	}

	@Override
	public void send(Message2 msg, SendStatusListener listener) {
		MessageBuilder builder = IMEngine.getIMService(MessageBuilder.class);
		if (msg.getStatus() == 2) {
			builder.buildImageMessage(msg.getUserInfo().getNickname()).sendTo(conversation,
					new SendCallback(this, msg, listener));
		} else if (msg.getStatus() == 3) {
			builder.buildAudioMessage(msg.getVoice().getPath(), msg.getVoice().getDuration()).sendTo(
					conversation, new SendAckCallback(this, msg, listener));
		} else {
			builder.buildTextMessage(msg.getSender().getId()).sendTo(conversation,
					new SendMessageCallback2(this, msg, listener));
		}
	}

	/**
	 * Sends a failed message of the open conversation again.
	 */
	@Override
	public void onStatus(String msgId, SendStatusListener listener) {
		conversation.getMessage(Long.parseLong(msgId), new SendMessageCallback(this, listener));
	}

	@Override
	public void onState(SendStatusListener listener) {
		callback = listener;
	}

	@Override
	public int getUnread(String userId) {
		Object count = unreadMap.get(userId);
		return count instanceof Integer ? ((Integer) count).intValue() : 0;
	}

	/**
	 * Sends a text to a user without opening the chat (through ConversationHandler).
	 */
	@Override
	public void sendText(String peerId, String text) {
		android.os.Message msg = conversationHandler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("extra", text);
		data.putLong("imId", Long.parseLong(peerId));
		msg.setData(data);
		conversationHandler.sendMessage(msg);
	}

	/**
	 * Tells the user the friendship ended (301).
	 */
	@Override
	public void sendRequest(String peerId, ActionListener listener) {
		Message notice = IMEngine.getIMService(MessageBuilder.class).buildCustomMessage(301);
		IMEngine.getIMService(ConversationService.class).createConversation(
				new ForwardCallback(this, notice, listener), null, null, null, 1, Long.valueOf(peerId));
	}

	/**
	 * Tells the user he was added as a friend (201).
	 */
	@Override
	public void sendPacket(String peerId, ActionListener listener) {
		Message notice = IMEngine.getIMService(MessageBuilder.class).buildCustomMessage(201);
		IMEngine.getIMService(ConversationService.class).createConversation(
				new ForwardConversationCallback(this, notice, listener), null, null, null, 1,
				Long.valueOf(peerId));
	}

	/**
	 * Total of the unread counts.
	 */
	@Override
	public int getConnectionState() {
		int total = 0;
		Iterator<String> keys = unreadMap.keySet().iterator();
		while (keys.hasNext()) {
			total += getUnread(keys.next());
		}
		return total;
	}

	/**
	 * Clears the user's unread count and drops the conversation with its messages.
	 */
	@Override
	public void markRead(String peerId) {
		unreadMap.remove(peerId);
		saveUnread();
		IMEngine.getIMService(ConversationService.class).createConversation(new ResetUnreadCallback(this), null,
				null, null, 1, Long.valueOf(peerId));
	}

	final void resetUnreadCount(String imId) {
		unreadMap.remove(imId);
		saveUnread();
		if (conversation != null) {
			conversation.resetUnreadCount();
		}
	}

	/**
	 * The sender removed the friendship (301): nothing of theirs stays unread.
	 */
	final void onReadReceipt(String senderId) {
		Logger.log(tag, "onReadReceipt:" + senderId);
		markRead(senderId);
	}

	private void saveUnread() {
		AppManager.getInstance().getPrefs().putString(unreadKey, JsonUtils.toJsonObject(unreadMap).toString());
	}
}
