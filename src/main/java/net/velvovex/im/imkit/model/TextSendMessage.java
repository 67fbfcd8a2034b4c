/*
 * Outgoing text bubble: the base class sets the avatar and delivery status, then the content is
 * run through ParseEmojiMsgUtil and shown as a SpannableString.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;
import android.text.SpannableString;

import net.velvovex.im.bean.Peer;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.emoji.ParseEmojiMsgUtil;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.TextSendViewHolder;

@Router(TextSendViewHolder.class)
public class TextSendMessage extends SendMessage {

    @Override
    public void showChatMessage(Context context, ViewHolder holder) {
        // Calling super first sets the status views from the message type before the text is
        // filled in.
        super.showChatMessage(context, holder);
        TextSendViewHolder textSendViewHolder = (TextSendViewHolder) holder;
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, getMessageContent());
        textSendViewHolder.chatting_content_tv.setText(spannableString);
    }

    @Override
    public String getMessageContent() {
        // Returns the sender's id as the text, or an empty string when there is no sender.
        Peer peer = mMessage.getSender();
        if(peer == null) {
            return "";
        }
        String content = peer.getId();
        return content;
    }

}
