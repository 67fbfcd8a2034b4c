package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.TextView;

import net.velvovex.R;

public class TextSendViewHolder extends SendViewHolder {

	public TextView chatting_content_tv;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		chatting_content_tv = (TextView) rootView.findViewById(R.id.chatting_content_tv);
		mContentView = chatting_content_tv;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chat_item_text_send;
	}
}
