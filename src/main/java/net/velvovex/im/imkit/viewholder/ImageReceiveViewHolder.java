package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.ImageView;

import net.velvovex.R;

public class ImageReceiveViewHolder extends ReceiveViewHolder {

	public ImageView chatting_content_iv;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		chatting_content_iv = (ImageView) rootView.findViewById(R.id.chatting_content_iv);
		mContentView = chatting_content_iv;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chat_item_image_receive;
	}
}
