/*
 * Passes the row picked in the sort popup to the fragment's presenter as a FILTER_SORT selection.
 */
package net.velvovex.ui.consult;

import net.velvovex.presenter.consult.ConsultPresenter;
import net.velvovex.widget.DropDownPopup2;

/**
 * 排序过滤器选中一项
 */
final class SortFilterListener implements DropDownPopup2.OnItemSelectListener {

	final ConsultListFragment fragment;

	SortFilterListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int position) {
		fragment.presenter.selectFilter(ConsultPresenter.FILTER_SORT, position);
	}
}
