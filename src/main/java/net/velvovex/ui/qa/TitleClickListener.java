/*
 * Toggles the title between three lines with a down arrow and unlimited lines with an up arrow.
 * The expanded flag starts false, matching the collapsed state TitlePreDrawListener sets before
 * attaching this listener.
 */
package net.velvovex.ui.qa;

import android.view.View;

/**
 * 展开或收起问题标题
 */
final class TitleClickListener implements View.OnClickListener {
	final QuestionDetailAty aty;
	boolean expanded = false;

	TitleClickListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		expanded = !expanded;
		aty.titleText.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
		aty.titleText.setCompoundDrawables(null, null, null, expanded ? aty.upArrow : aty.downArrow);
	}
}
