package net.velvovex.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FillInTouchListener implements View.OnTouchListener
{

    final FillInInfoPopup popup;

    FillInTouchListener(FillInInfoPopup popup) {
        this.popup = popup;
    }

    /**
     * Hides the keyboard for this window. Returning false lets the touch reach other handlers.
     */
    public final boolean onTouch(View v, MotionEvent event)
    {
        InputMethodManager imm =
                (InputMethodManager) popup.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }
}
