/*
 * Refreshes the unread-message badge of CNConsultFragment whenever this handler receives a
 * message, whatever its contents, reading the total unread count from ChatManager.
 */
package net.velvovex.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.velvovex.R;
import net.velvovex.chat.ChatManager;

final class ConsultBadgeHandler extends Handler {
	final CNConsultFragment fragment;

	ConsultBadgeHandler(CNConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The count picks one of four looks. From 1 to 9 the number shows on ic_tips_a, from 10 to
		// 99 it shows on ic_tips_b, and above 99 the badge reads "99+" on ic_tips_c, so 150 shows
		// "99+". Zero or less hides the badge.
		int unReadMsg = ChatManager.getInstance().getTotalUnreadCount();
		if (unReadMsg > 0 && unReadMsg<=9) {
			fragment.tvMsgTips.setVisibility(View.VISIBLE);
			fragment.tvMsgTips.setBackgroundResource(R.drawable.ic_tips_a);
			fragment.tvMsgTips.setText(String.valueOf(unReadMsg));
		} else {
			if (unReadMsg<=99 && unReadMsg>9) {
				fragment.tvMsgTips.setVisibility(View.VISIBLE);
				fragment.tvMsgTips.setBackgroundResource(R.drawable.ic_tips_b);
				fragment.tvMsgTips.setText(String.valueOf(unReadMsg));
			}else if(unReadMsg>99){
				fragment.tvMsgTips.setVisibility(View.VISIBLE);
				fragment.tvMsgTips.setBackgroundResource(R.drawable.ic_tips_c);
				fragment.tvMsgTips.setText("99+");
			}
			
			else{
				// The hidden state still resets the background and clears the text, so no earlier
				// number is left in the view.
				fragment.tvMsgTips.setVisibility(View.GONE);
				fragment.tvMsgTips.setBackgroundResource(R.drawable.ic_tips_a);
				fragment.tvMsgTips.setText("");
			}
		}
		fragment.tvMsgTips.invalidate();
	}
}
