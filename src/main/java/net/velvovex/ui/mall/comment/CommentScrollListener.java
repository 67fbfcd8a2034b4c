/*
 * Calls updateHeaderTranslation on every scroll callback so InsCommentListAty's header moves with
 * the first row. The passed positions and the scroll-state callback go unused.
 */
package net.velvovex.ui.mall.comment;

import android.widget.AbsListView;

/**
 * 滚动时头部跟随列表首项
 */
final class CommentScrollListener implements AbsListView.OnScrollListener {
    final InsCommentListAty aty;

    CommentScrollListener(InsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        aty.updateHeaderTranslation();
    }
}
