/*
 * Hides the soft keyboard when the image grid on the ask/answer page is touched.
 */
package net.velvovex.ui.qa;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 触摸图片网格时收起键盘，触摸事件仍交给网格
 */
final class ImageGridTouchListener implements View.OnTouchListener {
	final AskAndAnswerAty aty;

	ImageGridTouchListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the initial press hides the keyboard; move and up events do nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(aty.contentEdit.getWindowToken(), 0);
		}
		// Returning false leaves the event unconsumed, so the grid still handles taps on its
		// items.
		return false;
	}
}
