package net.velvovex.im.controller;

import android.text.SpannableString;

import net.velvovex.im.imkit.emoji.EmojiParser;
import net.velvovex.im.imkit.emoji.SelectEmojiHelper;

/**
 * 描述:表情操作监听器
 */
final class FaceOperateListener implements SelectEmojiHelper.OnFaceOprateListener {
    final ChatTransmitter transmitter;

    FaceOperateListener(ChatTransmitter _sendSwitchView) {
        transmitter =_sendSwitchView;
    }

    @Override
    public void onFaceSelected(SpannableString spannableString) {
        if (spannableString != null) {
            int start = transmitter.inputEditText.getSelectionStart();
            int end = transmitter.inputEditText.getSelectionEnd();
            // A negative selection start means the field has no cursor, so the emoji goes at the
            // end. Otherwise the span replaces the selection, using min and max because start may
            // be past end; for example, start 5 and end 2 replace characters 2 to 5.
            if (start < 0) {
                transmitter.inputEditText.append(spannableString);
            } else {
                transmitter.inputEditText.getText().replace(Math.min(start, end), Math.max(start, end), spannableString, 0,
                        spannableString.length());
            }
        }
    }

    @Override
    public void onFaceDeleted() {
        int selection = transmitter.inputEditText.getSelectionStart();
        String text = transmitter.inputEditText.getText().toString();
        if (selection > 0) {
            // This takes everything from just before the cursor to the end of the text, so it
            // equals "]" only when the cursor sits right after a final "]".
            String text2 = text.substring(selection - 1);
            if ("]".equals(text2)) {
                // Searches the whole text for the last "["; for example, "hi[abc]" with the cursor
                // at 7 gives start 2 and the candidate "[abc]".
                int start = text.lastIndexOf("[");
                // a "]" without a preceding "[" is plain text, not an emoji
                if (start >= 0) {
                    CharSequence tempText = transmitter.inputEditText.getText().subSequence(start, selection);
                    if (EmojiParser.getInstance().emojiMap.containsKey(tempText.toString())) {
                        transmitter.inputEditText.getText().delete(start, selection);
                        return;
                    }
                }
            }
            // Otherwise a single character before the cursor is deleted; with the cursor at 0
            // nothing happens.
            transmitter.inputEditText.getText().delete(selection - 1, selection);
        }
    }
}
