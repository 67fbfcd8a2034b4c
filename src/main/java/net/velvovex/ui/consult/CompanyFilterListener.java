/*
 * Passes the row picked in the company popup to the fragment's presenter as a FILTER_COMPANY
 * selection, by position only.
 */
package net.velvovex.ui.consult;

import net.velvovex.presenter.consult.ConsultPresenter;
import net.velvovex.widget.DropDownPopup2;

/**
 * 公司过滤器选中一项
 */
final class CompanyFilterListener implements DropDownPopup2.OnItemSelectListener {

	final ConsultListFragment fragment;

	CompanyFilterListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int position) {
		fragment.presenter.selectFilter(ConsultPresenter.FILTER_COMPANY, position);
	}
}
