package net.velvovex.ui.consult;

/**
 * A tap on a page title shows that page.
 */
final class PageTitleListener implements ScrollSyncController.OnPageTitleClickListener {

	final ConsultDetailAty2 activity;

	PageTitleListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageTitleClick(int index) {
		activity.viewPager.setCurrentItem(index);
	}
}
