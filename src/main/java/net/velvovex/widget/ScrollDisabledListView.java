/*
 * A ListView that consumes every move event, so the list never scrolls, but still lets taps reach
 * rows. It remembers the row under the finger on down. On up or cancel, if the finger ended on a
 * different row, it clears the pressed state and drops the event.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {
    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mPosition;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // pointToPosition gives -1 when the point is not on a row, so a down and an up
                // that are both off rows compare equal and pass through.
                mPosition = pointToPosition(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // move events are consumed here so the list never scrolls
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Example: down on row 2 and up on row 5 gives 5 != 2, so the press is cleared and
                // no click reaches the list.
                if (pointToPosition((int) ev.getX(), (int) ev.getY()) != mPosition) {
                    // 如果此事件不是发生在点了的那个子项上  那么清除当前状态
                    setPressed(false);
                    invalidate();
                    return true;
                }
                super.dispatchTouchEvent(ev);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
