/*
 * Puts the down arrow back on the sort filter button when its popup closes. Child 4 is the third
 * button, after two buttons and two dividers.
 */
package net.velvovex.ui.consult;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;

/**
 * 排序弹出菜单关闭：过滤条上的按钮箭头朝下
 */
final class SortDismissListener implements PopupWindow.OnDismissListener {

	final ConsultListFragment fragment;

	SortDismissListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		// The filter bar holds the buttons with a divider between each two.
		ViewGroup filterBar = (ViewGroup) fragment.getView().findViewById(R.id.filter);
		TextView button = (TextView) filterBar.getChildAt(4);
		Drawable arrowDown = fragment.getResources().getDrawable(R.drawable.ic_arrow_gray_down_small);
		// Bounds must be set before setCompoundDrawables, or the arrow has no size to draw at.
		arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
		button.setCompoundDrawables(null, null, arrowDown, null);
	}
}
