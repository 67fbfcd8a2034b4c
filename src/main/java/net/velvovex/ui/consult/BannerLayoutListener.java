package net.velvovex.ui.consult;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the header (banner over the filter bar) is laid out, the list gets a spacer of its height;
 * the banner's height is how far the header slides up, so the filter bar stays.
 */
final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ConsultListFragment fragment;

	BannerLayoutListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		View header = (View) fragment.bannerFrame.getParent();
		if (header.getHeight() == 0) {
			return;
		}
		fragment.bannerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		fragment.lsvHeaderHeight = header.getHeight();
		fragment.lsvHeaderScrollRange = fragment.bannerFrame.getHeight();
		fragment.addListHeader();
	}
}
