/*
 * Builds an app-level Message2 from a library Message so the chat screen can show it. Library
 * values go into Message2 setters by fixed rules. The content type number goes into status, the
 * send state into type, and the content payload into a side object chosen by that type.
 */
package net.velvovex.imwk;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.bean.UserInfo2;
import net.velvovex.im.bean.VoiceInfo;

public final class MessageConverter {

	public static Message2 fromMessage(Message message) {

		Message2 msg = new Message2();
		// content carries the local id, as in the send callbacks, so a chat row can be matched when
		// its status changes.
		msg.setContent(message.localId() + "");
		// The server message id is kept in the conversationId field, as the send callbacks also
		// do.
		msg.setConversationId(message.messageId() + "");

		// content types: 3 audio, 2 image, 1 text
		if (message.messageContent().type() == 3) {
			msg.setStatus(3);
		} else if (message.messageContent().type() == 2) {
			msg.setStatus(2);
		} else if (message.messageContent().type() == 1) {
			msg.setStatus(1);
		}

		msg.setTimestamp(message.createdAt());
		msg.setSenderId(message.senderId() + "");

		// Send states map to the same type codes that SendMessageCallback2 uses: 12 while sending,
		// 13 once sent and 14 when offline. Any other state leaves type unset.
		if (message.status() == Message.MessageStatus.SENDING) {
			msg.setType(12); // 发送中
		} else if (message.status() == Message.MessageStatus.SENT) {
			msg.setType(13); // 成功
		} else if (message.status() == Message.MessageStatus.OFFLINE) {
			msg.setType(14); // 失败
		}

		// msgId holds the conversation id, matching what the send callbacks take from
		// manager.conversation.
		msg.setMsgId(message.conversation().conversationId());
		// Each cast below is guarded by its type test, so a type-3 message is always read as
		// AudioContent. Types other than 1, 2 and 3 get no payload object and no status.
		if (message.messageContent().type() == 3) {
			VoiceInfo voice = new VoiceInfo();
			MessageContent.AudioContent audioContent = (MessageContent.AudioContent) message.messageContent();
			voice.setPath(audioContent.url());
			voice.setDuration(audioContent.duration());
			msg.setVoice(voice);
		} else if (message.messageContent().type() == 2) {
			UserInfo2 userinfo = new UserInfo2();
			MessageContent.ImageContent imageContent = (MessageContent.ImageContent) message.messageContent();
			// The image url is written into both the nickname and the avatarUrl of UserInfo2.
			userinfo.setNickname(imageContent.url());
			userinfo.setAvatarUrl(imageContent.url());
			msg.setUserInfo(userinfo);
		} else if (message.messageContent().type() == 1) {
			Peer peer = new Peer();
			MessageContent.TextContent textContent = (MessageContent.TextContent) message.messageContent();
			// The text body is stored as the Peer id.
			peer.setId(textContent.text());
			msg.setSender(peer);
		}

		return msg;

	}

}
