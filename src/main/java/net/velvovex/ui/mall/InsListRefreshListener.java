/*
 * Callback for pull-to-refresh and load-more of the product list. Success needs no action and the
 * empty view is left alone. A failure shows its message as a toast only when the message is
 * non-empty.
 */
package net.velvovex.ui.mall;

import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;

/**
 * 下拉刷新与加载更多产品：失败时提示原因
 */
final class InsListRefreshListener implements PageComponentInhanced.PageCallback {
    final MallInsListAty aty;

    InsListRefreshListener(MallInsListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(int error, String content) {
        if (content != null && content.length() != 0) {
            ToastUtil.show(aty, content);
        }
    }
}
