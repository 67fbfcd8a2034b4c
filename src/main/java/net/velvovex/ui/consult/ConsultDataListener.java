package net.velvovex.ui.consult;

import net.velvovex.presenter.consult.ConsultPresenter;

/**
 * A reloaded list starts at its top, so the header comes back with it.
 */
final class ConsultDataListener implements ConsultPresenter.OnDataLoadListener {

	final ConsultListFragment fragment;

	ConsultDataListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataLoaded(boolean refresh) {
		if (refresh) {
			fragment.consultListView.setSelection(0);
		}
	}
}
