/*
 * FriendUtils listener that MessageReceiver installs when a status-1 message comes from a sender
 * not in the friends table. On completion it broadcasts the friend-list change with modifyFlag and
 * then the chat refresh that MessageReceiver held back, so the chat view refreshes whether the
 * friend update succeeds or fails.
 */
package net.velvovex.chat;

import android.content.Intent;

import net.velvovex.util.FriendUtils;

final class ReceiveCallback implements FriendUtils.FriendListener {


    final MessageReceiver receiver;


    ReceiveCallback(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onComplete() {
        Intent modifyIntent = new Intent();
        modifyIntent.setAction("net.velvovex.modify.friend.list");
        modifyIntent.putExtra("modify", receiver.chatManager.modifyFlag);
        receiver.chatManager.context.sendBroadcast(modifyIntent);
        Intent messageIntent = new Intent();
        messageIntent.setAction("net.velvovex.receive.chat.message");
        receiver.chatManager.context.sendBroadcast(messageIntent);
    }

    /**
     * On error only the held-back chat refresh is sent.
     */
    @Override
    public final void onError(int code, String errMsg) {
        Intent messageIntent = new Intent();
        messageIntent.setAction("net.velvovex.receive.chat.message");
        receiver.chatManager.context.sendBroadcast(messageIntent);
    }

}
