/*
 * Incoming text bubble: after the base class sets the avatar, the text is turned into a
 * SpannableString by ParseEmojiMsgUtil and shown in the content view.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;
import android.text.SpannableString;

import net.velvovex.im.bean.Peer;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.emoji.ParseEmojiMsgUtil;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.TextReceiveViewHolder;

@Router(TextReceiveViewHolder.class)
public class TextReceiveMessage extends ReceiveMessage {

    @Override
    public void showChatMessage(Context context, ViewHolder holder) {
        // super runs first so the avatar and its click handler are set; the cast below assumes a
        // TextReceiveViewHolder.
        super.showChatMessage(context, holder);
        TextReceiveViewHolder textReceiveViewHolder = (TextReceiveViewHolder) holder;
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, getMessageContent());
        textReceiveViewHolder.chatting_content_tv.setText(spannableString);
    }

    @Override
    public String getMessageContent() {
        // The text shown is the sender's id, and a message without a sender shows an empty string.
        Peer peer = mMessage.getSender();
        if(peer == null) {
            return "";
        }
        String content = peer.getId();
        return content;
    }
}
