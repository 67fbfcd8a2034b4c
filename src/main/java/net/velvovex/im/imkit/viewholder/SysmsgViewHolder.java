package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.TextView;

import net.velvovex.R;

public class SysmsgViewHolder extends ChatViewHolder {

	public TextView chatting_sysmsg_tv;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		chatting_sysmsg_tv = (TextView) rootView.findViewById(R.id.chatting_sysmsg_tv);
		mContentView = chatting_sysmsg_tv;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chat_item_text_sysmsg;
	}
}
