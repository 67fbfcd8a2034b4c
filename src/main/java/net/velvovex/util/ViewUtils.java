/*
 * View helpers that size a ListView to its full content height, so it no longer scrolls by itself,
 * and turn off overscroll effects on list and scroll views.
 */
package net.velvovex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

public class ViewUtils {
	private static final String TAG = ViewUtils.class.getSimpleName();

	/**
	 * 将ListView的高度设为所有子项与分割线高度之和，使其不再自身滚动
	 */
	public static void fitListViewHeight(final ListView ablv) {

		final ListAdapter lad = ablv.getAdapter();
		// Without an adapter the height is left unchanged.
		if (lad != null) {
			int toth = 0;
			final int count = lad.getCount();
			for (int i = 0; i < count; i++) {

				// Each row is created fresh with no recycled view and measured with 0 specs,
				// meaning unspecified size, so every row is inflated once just to be measured.
				View ilv = lad.getView(i, null, ablv);
				ilv.measure(0, 0); // 计算子项View 的宽高
				toth += ilv.getMeasuredHeight(); // 统计所有子项的总高度
			}

			// 获取listview的布局参数
			ViewGroup.LayoutParams params = ablv.getLayoutParams();
			// 设置高度：所有子项的总高度 + 所有分割线的高度之和
			params.height = toth + (ablv.getDividerHeight() * Math.max(lad.getCount() - 1, 0));
			// Dividers sit between rows, so n rows add n-1 dividers. For example, 3 rows of 50px
			// with 2px dividers give 154px, and an empty adapter gives 0.
			ablv.setLayoutParams(params);
		}
	}

	/**
	 * 关闭AbsListView滚动条滚动到顶或底的回弹效果
	 */
	public static void disableOverScroll(final AbsListView alv) {
		alv.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * 关闭ScrollView滚动条滚动到顶或底的回弹效果
	 */
	public static void disableOverScroll(final ScrollView sv) {
		sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

}
