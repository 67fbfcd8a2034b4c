package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.velvovex.R;

/**
 * Row of a sent message: own avatar and the sending/failed/unread indicators.
 */
public abstract class SendViewHolder extends ChatViewHolder {

	public View mRootView;

	public ImageView chatting_avatar;

	public ImageView chatting_notsuccess_iv;

	public View chatting_status_progress;

	public ImageView chatting_unread_icon_iv;

	public TextView chatting_unreadcount_tv;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mRootView = rootView;
		chatting_avatar = (ImageView) rootView.findViewById(R.id.chatting_avatar);
		chatting_notsuccess_iv = (ImageView) rootView.findViewById(R.id.chatting_notsuccess_iv);
		chatting_status_progress = rootView.findViewById(R.id.chatting_status_progress);
		chatting_unread_icon_iv = (ImageView) rootView.findViewById(R.id.chatting_unread_icon_iv);
		chatting_unreadcount_tv = (TextView) rootView.findViewById(R.id.chatting_unreadcount_tv);
	}
}
