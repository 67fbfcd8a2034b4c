package net.velvovex.imwk;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;

import java.util.Iterator;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.bean.UserInfo2;
import net.velvovex.im.bean.VoiceInfo;
import net.velvovex.im.listener.MessageListener2;
import net.velvovex.im.listener.SendStatusListener;
import net.velvovex.util.Logger;

final class ConversationMessageListener implements MessageListener {
	final SendStatusListener statusListener;
	final MessageListener2 sendListener;
	final WKChatManager chat;
	ConversationMessageListener(WKChatManager chat,SendStatusListener statusListener, MessageListener2 sendListener){
		this.chat=chat;
		this.statusListener=statusListener;
		this.sendListener=sendListener;
	}
	@Override
	public final void onAdded(List<Message> messages, DataType type) {
		long userId = AppManager.getApp().getUserInfo().getImId();
		Iterator<Message> iterator = messages.iterator();
		while (iterator.hasNext()) {
			Message message = iterator.next();
			Message2 m = MessageConverter.fromMessage(message);
			if (Message.CreatorType.SELF==message.creatorType()) {

				if (this.chat.conversation!=null&&message.conversation().conversationId().equals(this.chat.conversation
						.conversationId()) && message.senderId() == userId) {
					// update sending status
					if (message.messageContent().type() == 3) {
						VoiceInfo voice = new VoiceInfo();
						MessageContent.AudioContent content = (MessageContent.AudioContent) message
								.messageContent();
						Logger.log(this.chat.tag,"myVoiceUrl: "+ content.url());
						voice.setPath(content.url());
						voice.setDuration(content.duration());
						m.setVoice(voice);
					} else if (message.messageContent().type() == 2) {
						UserInfo2 userInfo = new UserInfo2();
						MessageContent.ImageContent imgContent = (MessageContent.ImageContent) message
								.messageContent();
						userInfo.setNickname(imgContent.url());
						userInfo.setAvatarUrl(imgContent.url());
						m.setUserInfo(userInfo);
					} else if (message.messageContent().type() == 1) {
						Peer sender = new Peer();
						MessageContent.TextContent txtContent = (MessageContent.TextContent) message
								.messageContent();
						sender.setId(txtContent.text());
						m.setSender(sender);
					}
					m.setType(12);
					this.statusListener.sending(m);
				}else if(this.chat.conversation!=null&&message.conversation().conversationId().equals(this.chat.conversation
						.conversationId()) && message.senderId() != userId){
					this.chat.conversation.resetUnreadCount();
					if (message.messageContent().type() == 3) {
						VoiceInfo voice = new VoiceInfo();
						MessageContent.AudioContent content = (MessageContent.AudioContent) message
								.messageContent();
						Logger.log(this.chat.tag,"yourVoiceUrl: "+ content.url());
						voice.setPath(content.url());
						voice.setDuration(content.duration());
						m.setVoice(voice);
						sendListener.onMessage(m);
					} else if (message.messageContent().type() == 2) {
						UserInfo2 userInfo = new UserInfo2();
						MessageContent.ImageContent imgContent = (MessageContent.ImageContent) message
								.messageContent();
						userInfo.setNickname(imgContent.url());
						userInfo.setAvatarUrl(imgContent.url());
						m.setUserInfo(userInfo);
						sendListener.onMessage(m);
					} else if (message.messageContent().type() == 1) {
						Peer sender = new Peer();
						MessageContent.TextContent txtContent = (MessageContent.TextContent) message
								.messageContent();
						sender.setId(txtContent.text());
						m.setSender(sender);
						sendListener.onMessage(m);
					}
				}
			} else {
				if (Message.CreatorType.SYSTEM.equals(message.creatorType())) {

				}
			}

		}

	}
	
	@Override
	public final void onChanged(List<Message> messages) {
		long userId = AppManager.getApp().getUserInfo().getImId();
		Iterator<Message> iterator = messages.iterator();
		while (iterator.hasNext()) {
			Message message = iterator.next();
			Message2 m = MessageConverter.fromMessage(message);
			m.setSenderId("" + message.senderId());
			if(this.chat.conversation!=null){
				m.setMsgId(this.chat.conversation.conversationId());
			}
			m.setTimestamp(message.createdAt());
			m.setContent("" + message.localId());
			m.setConversationId(message.messageId() + "");
			if (message.messageContent().type() == 3) {
				MessageContent.AudioContent audioContent = (MessageContent.AudioContent) message
						.messageContent();
				Logger.log(this.chat.tag,"onchanged voiceUrl: "+ audioContent.url());
				m.setStatus(3);
			}else{
				if (message.messageContent().type() == 2) {
					m.setStatus(2);
				}else{
					if (message.messageContent().type() == 1) {
						m.setStatus(1);
					}
				}
			}
			if (Message.CreatorType.SELF ==message.creatorType()) {
				if (this.chat.conversation!=null&&message.conversation().conversationId().equals(this.chat.conversation
						.conversationId()) && message.senderId() == userId) {
					if (message.status() == Message.MessageStatus.SENT) {
						m.setType(13);
						this.statusListener.success(m);
					} else {
						if (message.status() == Message.MessageStatus.OFFLINE) {
							m.setType(14);
							this.statusListener.fail(m);
						}
					}

				} else {
					if(this.chat.conversation!=null&&message.conversation().conversationId().equals(this.chat.conversation
						.conversationId())){
						message.senderId();
					}
				}
			}

		}

	}

	@Override
	public final void onRemoved(List<Message> messages) {
	}
}
