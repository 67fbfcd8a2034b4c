package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.ImageView;

import net.velvovex.R;

/**
 * Row of a received message: the sender's avatar.
 */
public abstract class ReceiveViewHolder extends ChatViewHolder {

	public ImageView chatting_avatar;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		chatting_avatar = (ImageView) rootView.findViewById(R.id.chatting_avatar);
	}
}
