package net.velvovex.ui.user;

import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;

/**
 * 首次加载收藏：失败时提示原因
 */
final class FavoriteRefreshListener implements PageComponentInhanced.PageCallback {
	final FavoriteListFragment fragment;

	FavoriteRefreshListener(FavoriteListFragment fragment) {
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
