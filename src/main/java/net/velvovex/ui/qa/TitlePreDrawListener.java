/*
 * A one-shot check that runs before the title is drawn, once its line count is known.
 */
package net.velvovex.ui.qa;

import android.view.ViewTreeObserver;

/**
 * 问题标题超过三行时收起, 显示展开箭头, 点击展开/收起
 */
final class TitlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final QuestionDetailAty aty;

	TitlePreDrawListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final boolean onPreDraw() {
		// Unregisters itself first, so the check runs once per registration.
		aty.titleText.getViewTreeObserver().removeOnPreDrawListener(this);
		if (aty.titleText.getLineCount() > 3) {
			aty.initArrowDrawables();
			aty.titleText.setMaxLines(3);
			aty.titleText.setCompoundDrawables(null, null, null, aty.downArrow);
			aty.titleText.setOnClickListener(new TitleClickListener(aty));
		}
		// Returning true lets this frame draw with whatever limits were just applied.
		return true;
	}
}
