/*
 * Shows a system notice as plain text in its own view holder, using the sender's id as the text
 * and an empty string when the message has no sender.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;

import net.velvovex.im.bean.Peer;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.SysmsgViewHolder;

/**
 * The holder cast below relies on the holder being the type named in this annotation.
 */
@Router(SysmsgViewHolder.class)
public class SysmsgMessage extends ChatMessage{
    @Override
    public void showChatMessage(Context context, ViewHolder holder) {
        SysmsgViewHolder sysmsgViewHolder = (SysmsgViewHolder) holder;
        sysmsgViewHolder.chatting_sysmsg_tv.setText(getMessageContent());
    }

    @Override
    public String getMessageContent() {
        Peer peer = mMessage.getSender();
        if(peer == null) {
            return "";
        }
        String content = peer.getId();
        return content;
    }
}
