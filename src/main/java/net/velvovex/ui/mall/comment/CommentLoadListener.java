package net.velvovex.ui.mall.comment;

import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;

/**
 * 加载更多点评：失败时提示原因
 */
final class CommentLoadListener implements PageComponentInhanced.PageCallback {
    final InsCommentListAty aty;

    CommentLoadListener(InsCommentListAty aty) {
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
