/*
 * A ListView measured at its full content height, so it can sit inside a scrolling parent without
 * scrolling itself.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SimpleListView extends ListView{
	
	public SimpleListView(Context context) {
		super(context);
	}

	public SimpleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getSize keeps the low 30 bits, so getSize(536870911), the value of Integer.MAX_VALUE >>
		// 2, returns it unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(
        		MeasureSpec.getSize(Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
