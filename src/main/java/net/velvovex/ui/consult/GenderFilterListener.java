/*
 * Passes the row picked in the gender popup to the fragment's presenter as a FILTER_GENDER
 * selection.
 */
package net.velvovex.ui.consult;

import net.velvovex.presenter.consult.ConsultPresenter;
import net.velvovex.widget.DropDownPopup2;

/**
 * 性别过滤器选中一项
 */
final class GenderFilterListener implements DropDownPopup2.OnItemSelectListener {

	final ConsultListFragment fragment;

	GenderFilterListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int position) {
		fragment.presenter.selectFilter(ConsultPresenter.FILTER_GENDER, position);
	}
}
