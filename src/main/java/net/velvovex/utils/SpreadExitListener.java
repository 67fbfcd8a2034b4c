package net.velvovex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Puts the list item back to its normal look once the spread-exit animation has run, then tells
 * the caller.
 */
final class SpreadExitListener extends AnimatorListenerAdapter {
	final View view;
	final AdapterAnimationHelper.AnimationEndListener listener;

	SpreadExitListener(View view, AdapterAnimationHelper.AnimationEndListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		view.animate().setListener(null);
		view.setScaleX(1f);
		view.setScaleY(1f);
		view.setAlpha(1f);
		if (listener != null) {
			listener.onAnimationEnd();
		}
	}
}
