/*
 * Success needs no action. An error message is shown only when it is non-null and non-empty, so a
 * failure without text produces no toast.
 */
package net.velvovex.ui.user;

import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;

/**
 * 收藏的首次加载、下拉刷新与加载更多：失败时提示原因
 */
final class FavoriteLoadListener implements PageComponentInhanced.PageCallback {
	final FavoriteListFragment fragment;

	FavoriteLoadListener(FavoriteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
	}

	@Override
	public final void onError(int error, String content) {
		if (content != null && content.length() != 0) {
			ToastUtil.show(fragment.mActivity, content);
		}
	}
}
