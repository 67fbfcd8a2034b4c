/*
 * Ties the detail page's title bar to its pages. Each child title is tagged with its index and
 * clicked through this object. selectPage colours the chosen title blue and the rest grey, and
 * syncScroll repaints only when the page changes. A click passes the tag to the listener set by
 * setPageTitleListener; until one is set, clicks do nothing.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;

/**
 * 顾问详情页悬浮的分页标题栏：标题随 ViewPager 高亮，点击标题切换分页。
 * The bar's children are the page titles in page order; HK consultants (area 1) have only the
 * first two pages, so the other titles are hidden.
 */
final class ScrollSyncController implements View.OnClickListener {

	interface OnPageTitleClickListener {
		void onPageTitleClick(int index);
	}

	private final Context context;
	private final List<TextView> titles = new ArrayList<TextView>();
	private OnPageTitleClickListener pageTitleListener = null;
	/**
	 * -1 matches no page, so the first syncScroll, even to 0, always repaints.
	 */
	private int current = -1;

	ScrollSyncController(Context context, View bar, int area) {
		this.context = context;
		ViewGroup group = (ViewGroup) bar;
		for (int i = 0; i < group.getChildCount(); i++) {
			// Every child of the bar is cast to TextView, so any other child type throws.
			TextView title = (TextView) group.getChildAt(i);
			// The tag is the title's list index, which equals i; onClick unboxes it as an Integer.
			title.setTag(titles.size());
			title.setOnClickListener(this);
			// Hidden titles are still added and tagged, so each title's index keeps matching its
			// page index.
			if (area == 1 && i >= 2) {
				title.setVisibility(View.GONE);
			}
			titles.add(title);
		}
	}

	final void setPageTitleListener(OnPageTitleClickListener listener) {
		this.pageTitleListener = listener;
	}

	/** 高亮当前分页的标题 */
	final void selectPage(int index) {
		current = index;
		for (int i = 0; i < titles.size(); i++) {
			titles.get(i).setTextColor(context.getResources().getColor(
					i == index ? R.color.blue_navigation_btn : R.color.gray_app));
		}
	}

	/** 拖动分页时，标题跟随正在显示的分页 */
	final void syncScroll(int position) {
		if (position != current) {
			selectPage(position);
		}
	}

	@Override
	public void onClick(View v) {
		if (pageTitleListener != null) {
			pageTitleListener.onPageTitleClick((Integer) v.getTag());
		}
	}
}
