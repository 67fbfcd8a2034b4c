/*
 * A RelativeLayout that drops a touch press arriving less than one second after the previous
 * press, passing every other event to the base class; its layout pass is replaced by an empty one.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 防止重复点击 View
 */
public class SingleClickView extends RelativeLayout {
    /**
     * 点击时间
     */
    private long last_time = 0;
    private final int TIME_GAP = 1000;

    public SingleClickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleClickView(Context context) {
        super(context);
    }

    /**
     * The empty body stands in for RelativeLayout's layout pass, so this view does not position
     * its children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long now = System.currentTimeMillis();
                // A dropped press also resets last_time, so repeated taps under a second apart
                // stay dropped; an accepted press falls through to the base handling.
                if (now - last_time < TIME_GAP) {
                    last_time = now;
                    return true;
                }
                last_time = now;
            default:
                return super.onTouchEvent(event);
        }
    }
}
