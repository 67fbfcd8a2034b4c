package net.velvovex.ui.consult;

import android.view.View;
import android.view.WindowManager;

/**
 * A filter button opened its popup: the window is dimmed behind it (the popup's dismiss brings
 * it back).
 */
final class FilterButtonClickListener implements View.OnClickListener {

	final ConsultListFragment fragment;

	FilterButtonClickListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WindowManager.LayoutParams lp = fragment.mActivity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		fragment.mActivity.getWindow().setAttributes(lp);
	}
}
