package net.velvovex.imwk;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;

import java.util.Iterator;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.MessageEventListener;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;

import org.json.JSONObject;

final class MessageSyncListener implements MessageListener {
	
	final MessageEventListener receiver;
	final WKChatManager chat;
	
	MessageSyncListener(WKChatManager chat,MessageEventListener receiver) {
		this.chat=chat;
		this.receiver=receiver;
	}

	@Override
	public final void onAdded(List<Message> messages,
			MessageListener.DataType dataType) {
		Iterator<Message> messageIterator = messages.iterator();
		while (messageIterator.hasNext()) {
			Message message = (Message) messageIterator.next();
			MessageContent msgContent = message.messageContent();
			Logger.log(this.chat.tag, "onAdd,msgContent:" + msgContent);
			Message2 item = new Message2();
			item=MessageConverter.fromMessage(message);
		
			String sendid=message.senderId()+"";
			item.setSenderId(sendid);
			if (message.senderId()==AppManager.getApp().getUserInfo().getImId()) {
				Logger.log(this.chat.tag, "onAdd:"+
						message.localId());
				// the conversation id joins both participant ids with ':'
				String[] info = message.conversation()
						.conversationId().split(":");
				if (info[0].equals(sendid)) {
					item.setReceiverId(info[1]);
				} else {
					item.setReceiverId(info[0]);
				}
				this.receiver.onUpdated(item);
				if (this.chat.callback != null) {
					this.chat.callback.sending(item);
				}
			} else {
				if (msgContent.type() == 201) {
					item.setStatus(201);
					
				} else if (msgContent.type() == 301) {
					item.setStatus(301);
				} else if (msgContent.type() == 1) {
					item.setStatus(1);
				} else if (msgContent.type() == 2) {
					item.setStatus(2);
				} else if (msgContent.type() == 3) {
					item.setStatus(3);
				}

				Integer unread = Integer.valueOf(0);
				if (this.chat.unreadMap.get(sendid) == null) {
					if (item.getStatus() == 201) {
						this.chat.unreadMap.put(sendid, unread);
					} else if (item.getStatus() == 2
							|| item.getStatus() == 1
							|| item.getStatus() == 3) {
						unread++;
						this.chat.unreadMap.put(sendid, unread);
					}
				} else {
					unread = (Integer) this.chat.unreadMap.get(sendid);
					if (item.getStatus() == 2
							|| item.getStatus() == 1
							|| item.getStatus() == 3) {
						this.chat.unreadMap.put(sendid, unread + 1);
					}
					if (item.getStatus() == 301) {
						this.chat.unreadMap.put(sendid, 0);
						this.chat.unreadMap.remove(sendid);
						this.chat.onReadReceipt(item.getSenderId());
					} else if (item.getStatus() == 201) {
						this.chat.unreadMap.put(sendid, 0);
					}
				}
				JSONObject jsonObj = JsonUtils.toJsonObject(this.chat.unreadMap);
				AppManager.getInstance().getPrefs()
						.putString(this.chat.unreadKey, jsonObj.toString());
				this.receiver.onAdded(item);
			}
		}
	}

	@Override
	public final void onRemoved(List<Message> messages) {
	}

	@Override
	public final void onChanged(List<Message> messages) {
		long myId=AppManager.getApp().getUserInfo().getImId();
		Iterator<Message> messageIterator = messages.iterator();
		while (messageIterator.hasNext()) {
			Message message = messageIterator.next();
			Logger.log(chat.tag, "onAdd,msgContent:" + message.messageContent());
			Message2 item = MessageConverter.fromMessage(message);
			item.setSenderId(message.senderId()+"");
			if(chat.conversation!=null){
				item.setMsgId(chat.conversation.conversationId());
			}
			item.setTimestamp(message.createdAt());
			item.setContent(message.localId()+"");
			item.setConversationId(message.messageId() + "");
			if(message.messageContent().type()==3){
				item.setStatus(3);
			}else if(message.messageContent().type()==2){
				item.setStatus(2);
			}else if(message.messageContent().type()==1){
				item.setStatus(1);
			}
			if(Message.CreatorType.SELF==message.creatorType()){
				if (chat.conversation!=null&&message.conversation().conversationId().equals(chat.conversation.conversationId()) && message.senderId() ==myId ) {
					Logger.log(chat.tag,"onChange:"+ message.localId());
					if (message.status() == Message.MessageStatus.SENT) {
						item.setType(13);
						if (chat.callback != null) {
							chat.callback.success(item);
						}
					} else {
						if (message.status() == Message.MessageStatus.OFFLINE) {
							item.setType(14);
							if (chat.callback != null) {
								chat.callback.fail(item);
							}
						}
					}
					
				}
			}

		}
	}

}
