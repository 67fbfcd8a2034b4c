package net.velvovex.presenter.consult;

import net.velvovex.base.PageComponentInhanced;

/**
 * A page of consultants came in: an empty first page shows the no-result hint, and the view
 * hears of the load.
 */
final class ConsultPageCallback implements PageComponentInhanced.PageCallback {

	final ConsultListPresenter presenter;
	final boolean refresh;

	ConsultPageCallback(ConsultListPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess() {
		if (refresh && presenter.items.isEmpty()) {
			presenter.pageComponent.showEmpty("没有找到符合条件的顾问");
		}
		if (presenter.dataLoadListener != null) {
			presenter.dataLoadListener.onDataLoaded(refresh);
		}
	}

	@Override
	public void onError(int error, String content) {
		if (refresh && presenter.items.isEmpty()) {
			presenter.pageComponent.showEmpty(content);
		}
	}
}
