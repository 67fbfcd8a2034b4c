package net.velvovex.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import net.velvovex.wheel.adapter.WheelAdapter;

/**
 * 滚轮选择器：竖直显示当前项及上下各 visibleItems/2 项，当前项在正中；上下拖动一行的高度切换一项。
 */
public class WheelView extends LinearLayout {

	private WheelAdapter adapter = null;
	private int visibleItems = 5;
	private int currentItem = 0;
	private List<WheelChangeListener> changingListeners = new LinkedList<WheelChangeListener>();

	private float lastY = 0;
	private float scrollDistance = 0;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		adapter = viewAdapter;
		// A shorter list moves the current item to its last entry.
		int count = getItemCount();
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 切换当前项并通知监听者；超出范围时取边界值 */
	public void setCurrentItem(int index) {
		int count = getItemCount();
		if (count == 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index >= count) {
			index = count - 1;
		}
		if (index != currentItem) {
			currentItem = index;
			rebuild();
			for (WheelChangeListener listener : changingListeners) {
				listener.onChanged(this);
			}
		}
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	private int getItemCount() {
		return adapter == null ? 0 : adapter.getItemCount();
	}

	private void rebuild() {
		removeAllViews();
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item = adapter == null ? null : adapter.getView(i, null, this);
			if (item == null) {
				// Rows before the first and after the last item stay blank.
				TextView blank = new TextView(getContext());
				blank.setTextSize(24);
				blank.setText(" ");
				item = blank;
			}
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrollDistance = 0;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollDistance += lastY - event.getY();
			lastY = event.getY();
			int rowHeight = getChildCount() == 0 ? 0 : getHeight() / getChildCount();
			if (rowHeight <= 0) {
				return true;
			}
			// Dragging up by one row shows the next item.
			while (scrollDistance >= rowHeight && currentItem < getItemCount() - 1) {
				scrollDistance -= rowHeight;
				setCurrentItem(currentItem + 1);
			}
			while (scrollDistance <= -rowHeight && currentItem > 0) {
				scrollDistance += rowHeight;
				setCurrentItem(currentItem - 1);
			}
			return true;
		default:
			scrollDistance = 0;
			return true;
		}
	}
}
