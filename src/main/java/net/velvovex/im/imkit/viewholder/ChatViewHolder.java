package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.im.imkit.base.ViewHolder;

/**
 * Base of the chat row holders: the time header and the content view that offers copy/delete on
 * a long press.
 */
public abstract class ChatViewHolder extends ViewHolder {

	public View mOverLayTV;

	public TextView mChattingTimeTV;

	public View mContentView;

	@Override
	protected void initView(View rootView) {
		mOverLayTV = rootView.findViewById(R.id.tv_overlay);
		mChattingTimeTV = (TextView) rootView.findViewById(R.id.chatting_time_tv);
	}
}
