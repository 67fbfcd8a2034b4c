/*
 * Lays children out left to right, wrapping to a new row when the next child, margins included,
 * would go past the padded width. onMeasure runs that wrapping against the spec width to size the
 * layout: the widest row, and the sum of the row heights. onLayout repeats the wrapping with the
 * actual width, stores each row's views and height in mAllViews and mlineHeight, then places the
 * rows top to bottom. Children must carry MarginLayoutParams, which generateLayoutParams provides
 * for children inflated from XML.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomFlowLayout extends ViewGroup {

	/**
	 * Both lists are rebuilt from scratch on every onLayout; index i in each describes the same
	 * row.
	 */
	private List<List<View>> mAllViews = new ArrayList<List<View>>();
	private List<Integer> mlineHeight = new ArrayList<Integer>();

	public CustomFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomFlowLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;//自己的宽度

		int height = 0;//自己的高度

		int lineWidth = 0;

		int lineHeight = 0;

		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// 计算每个子View的高宽
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			//判断是否换行
			if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
				//记录之前行的宽高
				width = Math.max(width, lineWidth);
				// Example: with 300 pixels available and three children 120 wide, the third would
				// make 360, so it starts a second row; the width becomes 240 and the height is the
				// two row heights added together.
				height += lineHeight;
				//新行从当前子View开始
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineHeight = Math.max(lineHeight, childHeight);
				lineWidth += childWidth;
			}
			// 防止最后一行没有加入
			if (i == cCount - 1) {
				// The last row never triggers a wrap, so it is added here. With zero children the
				// loop never runs, and the content size is 0 plus padding.
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}
		// The size set here is replaced right away. Only EXACTLY specs keep the given size;
		// AT_MOST and UNSPECIFIED use the content size plus padding.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width + getPaddingLeft() + getPaddingRight(),
				(heightMode == MeasureSpec.EXACTLY) ? heightSize : height + getPaddingTop() + getPaddingBottom());

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		//清空
		mAllViews.clear();
		mlineHeight.clear();

		// Uses the final width rather than the measure spec, so rows can break differently from
		// onMeasure if the parent grants a different width.
		int width = getWidth();
		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<View>();
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int childw = child.getMeasuredWidth();
			int childh = child.getMeasuredHeight();
			//判断是否换行
			if (childw + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				//记录该行属性并准备记录下一行的属性
				mlineHeight.add(lineHeight);
				// A child wider than the whole row still wraps when the row is empty, leaving an
				// empty, zero-height row before it.
				mAllViews.add(lineViews);
				//清空上一行的数据
				lineWidth = 0;
				// The new row's height starts from this child's height, and the max below keeps
				// it.
				lineHeight = childh + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<View>();

			}
			lineWidth += childw + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childh + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		// The last row is added after the loop because no later child triggers a wrap for it.
		mlineHeight.add(lineHeight);
		mAllViews.add(lineViews);
		//设置子View的位置
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineNum = mAllViews.size();
		for (int i = 0; i < lineNum; i++) {

			List<View> lineViews2 = mAllViews.get(i);
			lineHeight = mlineHeight.get(i);

			for (int j = 0; j < lineViews2.size(); j++) {
				View child = lineViews2.get(j);

				// GONE children are skipped here but still take part in the row breaking and row
				// heights above.
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);
				// left moves past the child and both its margins; top moves down by the row height
				// once the row is done.
				left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
			}
			left = getPaddingLeft();
			top += lineHeight;
		}

	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {

		// Lets XML layout_margin attributes reach the MarginLayoutParams casts in onMeasure and
		// onLayout.
		return new MarginLayoutParams(getContext(), attrs);
	}

}
