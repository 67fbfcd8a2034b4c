package net.velvovex.im.imkit.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.velvovex.R;

public class AudioReceiveViewHolder extends ReceiveViewHolder {

	public TextView chatting_audio_length;

	public ImageButton chatting_play_pause_btn;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		chatting_audio_length = (TextView) rootView.findViewById(R.id.chatting_audio_length);
		chatting_play_pause_btn = (ImageButton) rootView.findViewById(R.id.chatting_play_pause_btn);
		mContentView = chatting_play_pause_btn;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chat_item_audio_receive;
	}
}
