/*
 * Pull-to-refresh and load-more callback for review lists, typed on BaseActivity so any activity
 * can use it. Success needs nothing; a failure toasts its message only when non-empty.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.base.BaseActivity;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;

/**
 * 下拉刷新与加载更多点评：失败时提示原因
 */
final class CommentRefreshListener implements PageComponentInhanced.PageCallback {
    final BaseActivity aty;

    CommentRefreshListener(BaseActivity aty) {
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
