/*
 * FriendUtils listener that MessageReceiver installs for status-301 messages, keeping the sender
 * id. On completion it clears that user's unread state, then broadcasts a friend-list change with
 * modifyFlag and after it the held-back chat refresh.
 */
package net.velvovex.chat;

import android.content.Intent;

import net.velvovex.util.FriendUtils;

final class DeleteFriendCallback implements FriendUtils.FriendListener {

    final MessageReceiver receiver;
    final String userId;

    DeleteFriendCallback(MessageReceiver receiver, String userId) {
        this.receiver = receiver;
        this.userId = userId;
    }

    @Override
    public final void onComplete() {
        this.receiver.chatManager.clearUnread(this.userId);
        Intent modifyIntent = new Intent();
        modifyIntent.setAction("net.velvovex.modify.friend.list");
        modifyIntent.putExtra("modify", this.receiver.chatManager.modifyFlag);
        this.receiver.chatManager.context.sendBroadcast(modifyIntent);
        Intent messageIntent = new Intent();
        messageIntent.setAction("net.velvovex.receive.chat.message");
        this.receiver.chatManager.context.sendBroadcast(messageIntent);
    }

    @Override
    public final void onError(int code, String errMsg) {
    }

}
