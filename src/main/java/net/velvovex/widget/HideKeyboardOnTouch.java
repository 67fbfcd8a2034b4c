/*
 * Hides the soft keyboard whenever the EditInfoPopup root view is touched. It gets the
 * InputMethodManager from the owner's activity and uses the touched view's window token.
 */
package net.velvovex.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnTouch implements View.OnTouchListener {
	final EditInfoPopup owner;

	HideKeyboardOnTouch(EditInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// 点击显示键盘后你点击空白处键盘会消失
		InputMethodManager imm = (InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the root view still gets its normal
		// touch handling.
		return false;
	}
}
