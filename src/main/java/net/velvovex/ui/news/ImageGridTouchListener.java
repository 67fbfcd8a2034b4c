package net.velvovex.ui.news;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the image grid hides the keyboard; the touch itself goes on to the grid.
 */
final class ImageGridTouchListener implements View.OnTouchListener {
	final NewsCommentAty activity;

	ImageGridTouchListener(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.etWrite.getWindowToken(), 0);
		}
		return false;
	}
}
