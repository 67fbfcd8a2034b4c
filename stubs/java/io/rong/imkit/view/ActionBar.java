/* Stand-in for Rong IMKit's conversation action bar (io.rong.imkit.view): a back button, a title, then added views. */
package io.rong.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
	private final TextView backView;
	private final TextView titleView;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		backView = new TextView(context);
		backView.setText("返回");
		addView(backView);
		titleView = new TextView(context);
		addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public TextView getTitleTextView() {
		return titleView;
	}

	public void setOnBackClick(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}
}
