/*
 * On each touch, calls isOpen on the chat fragment's gate if one is set, then returns false so the
 * event still reaches other handlers.
 */
package net.velvovex.im.controller;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {

	final ChatFragment fragment;

	ChatTouchListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (this.fragment.gate != null) {
			this.fragment.gate.isOpen();
		}
		return false;
	}

}
