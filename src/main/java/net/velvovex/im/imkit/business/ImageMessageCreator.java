/*
 * Wraps a Message2 in an image chat model, picking the send variant for messages from the
 * logged-in user and the receive variant otherwise.
 */
package net.velvovex.im.imkit.business;

import net.velvovex.AppManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.model.ChatMessage;
import net.velvovex.im.imkit.model.ImageReceiveMessage;
import net.velvovex.im.imkit.model.ImageSendMessage;

/**
 * ImageMessageCreator
 *
 */
public class ImageMessageCreator {

    /**
     * 组装图片消息
     * @param msg
     * @return
     */
    public ChatMessage onCreate(Message2 msg) {
        ChatMessage chatMessage ;
        String currentUserId = String.valueOf(AppManager.getApp().getUserInfo().getUserId());
        // The sender id is read without a null check, so a message whose sender id is null makes
        // this comparison throw.
        if (msg.getSenderId().equals(currentUserId)) {
            chatMessage = new ImageSendMessage();
        } else {
            chatMessage = new ImageReceiveMessage();
        }
        chatMessage.setMessage(msg);
        return chatMessage;
    }
}
