package net.velvovex.widget;

import android.view.View;
import android.widget.TextView;

/**
 * 切换按钮点击：箭头朝上，弹出按钮对应的筛选弹框，再通知外部监听
 */
final class FilterToggleClickListener implements View.OnClickListener {
	final Filter filter;

	FilterToggleClickListener(Filter filter) {
		this.filter = filter;
	}

	@Override
	public final void onClick(View v) {
		// The tag is the button's index, set in initToggleBtn.
		int position = (Integer) v.getTag();
		((TextView) v).setCompoundDrawables(null, null, filter.mUpArrowDrawable, null);
		filter.showSpinner(position);
		if (filter.mOnToggleBtnClickListener != null) {
			filter.mOnToggleBtnClickListener.onClick(v);
		}
	}
}
