package net.velvovex.utils;

import android.view.View;

/**
 * 列表项的动画
 */
public final class AdapterAnimationHelper {

	/** 动画结束回调 */
	public interface AnimationEndListener {
		void onAnimationEnd();
	}

	/**
	 * 列表项向四周放大并淡出，结束后复原并回调（用于点击后再打开详情）
	 */
	public static void spreadExit(View view, AnimationEndListener listener) {
		view.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(300)
				.setListener(new SpreadExitListener(view, listener));
	}
}
