/*
 * First-load callback of the review list. Success and failure both switch the list's empty view to
 * the no-data state. A failure with a non-null, non-empty message is also shown as a toast.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.LoadEmptyView;

/**
 * 点评列表首次加载：列表为空时显示无数据提示，失败时提示原因
 */
final class CommentListLoader implements PageComponentInhanced.PageCallback {
    final CNInsCommentListAty aty;

    CommentListLoader(CNInsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess() {
        aty.listView.setEmptyType(LoadEmptyView.TYPE_NO_DATA);
    }

    @Override
    public final void onError(int error, String content) {
        aty.listView.setEmptyType(LoadEmptyView.TYPE_NO_DATA);
        if (content != null && content.length() != 0) {
            ToastUtil.show(aty, content);
        }
    }
}
