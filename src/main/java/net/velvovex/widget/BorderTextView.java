/*
 * TextView that draws a rectangular frame around its bounds: onDraw strokes four lines in mColor
 * first, then lets TextView draw the text on top.
 */
package net.velvovex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {
	private int mColor = 0xFF666666;  
	/**
	 * Offset in pixels subtracted at the right and bottom edges so those lines stay inside the
	 * canvas.
	 */
	private int sroke_width = 1;
	
	public BorderTextView(Context context) {
		super(context);
	}

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw (Canvas canvas) { 
		Paint paint = new Paint();
		paint.setColor(mColor);
		// For a 100x40 view the frame runs from (0,0) to (99,39), drawn as the top, left, right
		// and then bottom edge.
		canvas.drawLine(0, 0, getWidth() - sroke_width, 0, paint);
		canvas.drawLine(0, 0, 0, getHeight() - sroke_width, paint);
		canvas.drawLine(getWidth() - sroke_width, 0, getWidth() - sroke_width, getHeight() - sroke_width, paint);
		canvas.drawLine(0, getHeight() - sroke_width, getWidth() - sroke_width, getHeight() - sroke_width, paint);
		super.onDraw(canvas);
	}
}
