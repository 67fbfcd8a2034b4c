/*
 * Wheel adapter for a run of consecutive integers: each index becomes minValue + index and is
 * formatted as text.
 */
package net.velvovex.wheel.adapter;

import android.content.Context;

public final class NumericWheelAdapter extends TextWheelAdapter {
	private int minValue;
    private int maxValue;
    private String format;
	
	/**
	 * The range starts at 0, so maxValue 9 gives ten items, "0" to "9".
	 */
	public NumericWheelAdapter(Context context, int maxValue) {
        this(context,0,maxValue,null);
    }
	
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public final CharSequence getItemText(int index) {
		CharSequence text = null;
		// Both bounds are inclusive. Min 1 and max 12 give 12 items; index 0 becomes "01" with
		// format "%02d" and "1" without a format.
		if(index >= 0 && index < maxValue - minValue + 1) {
			int value = minValue + index;
			text = format != null ? String.format(format, value) : Integer.toString(value);
		}
		return text;
	}

	@Override
	public final int getItemCount() {
		return maxValue - minValue + 1;
	}

}
