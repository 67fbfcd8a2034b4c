/*
 * Stand-in for WuKong IM's (com.alibaba.wukong.im) message: sending stores it in the conversation
 * (a picture or recording is uploaded first: the stand-in keeps a copy, which its url then names). As the SDK
 * does, listeners and callbacks are called on the main thread.
 */
package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.wukong.Callback;

import java.util.Collections;

public class Message {

	public enum CreatorType {
		SELF, SYSTEM
	}

	public enum MessageStatus {
		SENDING, SENT, OFFLINE
	}

	private static long lastLocalId;
	private static long lastMessageId;

	private final long localId;
	private final long createdAt;
	private final MessageContent content;
	private long messageId;
	private long senderId;
	private Conversation conversation;
	private MessageStatus status = MessageStatus.SENDING;
	// true once the receiver has been given it
	boolean delivered;

	Message(MessageContent content) {
		this.localId = ++lastLocalId;
		this.createdAt = System.currentTimeMillis();
		this.content = content;
	}

	public long localId() {
		return localId;
	}

	public long messageId() {
		return messageId;
	}

	public long createdAt() {
		return createdAt;
	}

	public long senderId() {
		return senderId;
	}

	public Conversation conversation() {
		return conversation;
	}

	public MessageContent messageContent() {
		return content;
	}

	public CreatorType creatorType() {
		return CreatorType.SELF;
	}

	public MessageStatus status() {
		return status;
	}

	/**
	 * Stores the message in the conversation and tells the listeners (added while sending, then
	 * changed to SENT, or OFFLINE when no one is signed in).
	 */
	public void sendTo(Conversation conversation, Callback<Message> callback) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new SendTask(this, conversation, callback));
			return;
		}
		ConversationService service = IMEngine.getIMService(ConversationService.class);
		this.conversation = conversation;
		senderId = IMEngine.openId;
		status = MessageStatus.SENDING;
		if (!conversation.messages.contains(this)) {
			conversation.messages.add(this);
			service.notifyAdded(Collections.singletonList(this));
		} else {
			service.notifyChanged(Collections.singletonList(this));
		}
		if (!IMEngine.signedIn) {
			status = MessageStatus.OFFLINE;
			service.notifyChanged(Collections.singletonList(this));
			callback.onException("101004", "IM not connected");
			return;
		}
		if (content instanceof MessageContent.ImageContent) {
			((MessageContent.ImageContent) content).upload();
		} else if (content instanceof MessageContent.AudioContent) {
			((MessageContent.AudioContent) content).upload();
		}
		callback.onProgress(this, 100);
		messageId = ++lastMessageId;
		status = MessageStatus.SENT;
		service.notifyChanged(Collections.singletonList(this));
		callback.onSuccess(this);
	}

	public void delete(Callback<Void> callback) {
		if (conversation != null && conversation.messages.remove(this)) {
			IMEngine.getIMService(ConversationService.class).notifyRemoved(Collections.singletonList(this));
		}
		callback.onSuccess(null);
	}
}
