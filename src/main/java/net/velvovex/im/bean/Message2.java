/*
 * Mutable chat message record holding text, routing ids, status, type and timestamp, plus optional
 * sender, profile and voice objects. The getters and setters read and write each field directly
 * with no validation. copy builds a new record that shares everything except the text.
 */
package net.velvovex.im.bean;

public final class Message2 {

	/**
	 * The text and id fields start as empty strings and the numbers start at zero, so these
	 * getters return null only after a setter has stored null. msgId, sender, userInfo and voice
	 * start as null.
	 */
	private String content = "";
	private String conversationId = "";
	private int status = 0;
	private long timestamp = 0;
	private String senderId = "";
	private String receiverId = "";
	private int type = 0;
	private Peer sender;
	private UserInfo2 userInfo;
	private VoiceInfo voice;
	private String msgId;

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getConversationId() {
		return conversationId;
	}

	public final void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getSenderId() {
		return senderId;
	}

	public final void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public final String getReceiverId() {
		return receiverId;
	}

	public final void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final Peer getSender() {
		return sender;
	}

	public final void setSender(Peer sender) {
		this.sender = sender;
	}

	public final UserInfo2 getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(UserInfo2 userInfo) {
		this.userInfo = userInfo;
	}

	public final VoiceInfo getVoice() {
		return voice;
	}

	public final void setVoice(VoiceInfo voice) {
		this.voice = voice;
	}

	public final String getMsgId() {
		return msgId;
	}

	public final void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	// 复制除 content 以外的所有字段
	public static Message2 copy(Message2 message2) {
		// The new instance keeps its default empty content, so callers must set the body
		// themselves. Passing a null source throws NullPointerException on the first field read.
		Message2 newMessage = new Message2();
		newMessage.conversationId = message2.conversationId;
		newMessage.setStatus(message2.getStatus());
		newMessage.setTimestamp(message2.getTimestamp());
		newMessage.setSenderId(message2.getSenderId());
		newMessage.setReceiverId(message2.getReceiverId());
		newMessage.setType(message2.getType());
		newMessage.setMsgId(message2.getMsgId());
		// These three are reference copies. The copy and the source share the same Peer, UserInfo2
		// and VoiceInfo objects, so a change made through either message shows in both.
		newMessage.setSender(message2.getSender());
		newMessage.setUserInfo(message2.getUserInfo());
		newMessage.setVoice(message2.getVoice());
		return newMessage;
	}
}
