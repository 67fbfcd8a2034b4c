/* Stand-in for the pull-to-refresh library (com.fendalia): the header or footer of a pull-to-refresh view, built in code. */
package com.fendalia;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A hint line for the pull state and, for the header, a "last updated" line.
 */
final class LoadingLayout extends LinearLayout {
	static final int STATE_RESET = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_REFRESHING = 3;

	private final String[] hints;
	private final TextView hintText;
	private final TextView timeText;
	private boolean timeGone;
	int state = STATE_RESET;

	/** hints: one text per state, in the order of the STATE_ values */
	LoadingLayout(Context context, String[] hints) {
		super(context);
		this.hints = hints;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		hintText = new TextView(context);
		hintText.setTextColor(Color.DKGRAY);
		hintText.setText(hints[STATE_RESET]);
		addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		timeText = new TextView(context);
		timeText.setTextColor(Color.GRAY);
		timeText.setVisibility(View.GONE);
		addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void setState(int state) {
		this.state = state;
		hintText.setText(hints[state]);
	}

	/** Shows the view at the given height in pixels (0 hides it). */
	void setShownHeight(int height) {
		LayoutParams lp = (LayoutParams) getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			setLayoutParams(lp);
		}
		setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	void setLastUpdated(CharSequence label) {
		timeText.setText(TextUtils.isEmpty(label) ? "" : "最后更新：" + label);
		timeText.setVisibility(timeGone || TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	void setLastUpdatedGone() {
		timeGone = true;
		timeText.setVisibility(View.GONE);
	}
}
