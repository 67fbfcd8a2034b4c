/*
 * A Button that drops a press arriving less than one second after the previous press, so that
 * press never reaches the normal click handling.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 防止重复点击 Button<br/>
 * <br/>
 * 使用同一个间隔时间进行控制
 */
public class SingleClickBtn extends Button{
	private long last_time = 0;

	private final int TIME_GAP = 1000;

	public SingleClickBtn(Context context, AttributeSet set) {
		super(context, set);
	}

	public SingleClickBtn(Context context) {
		super(context);
	}

	public SingleClickBtn(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			long now_time = System.currentTimeMillis();
			// A dropped press still updates last_time, so taps steadily under a second apart keep
			// being dropped: presses at 0, 800 and 1600 ms let only the first through.
			if (now_time - last_time < TIME_GAP) {
				last_time = now_time;
				return true;
			}
			// With no break, an accepted press falls through to the base handling.
			last_time = now_time;
		default:
			return super.onTouchEvent(event);
		}
	}
}
