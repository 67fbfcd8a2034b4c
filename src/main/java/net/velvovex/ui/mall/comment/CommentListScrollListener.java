/*
 * On each scroll callback, asks the activity to reposition its header so it tracks the first list
 * row. The scroll positions and the state-change callback are not used.
 */
package net.velvovex.ui.mall.comment;

import android.widget.AbsListView;

/**
 * 滚动时头部跟随列表首项
 */
final class CommentListScrollListener implements AbsListView.OnScrollListener {
    final CNInsCommentListAty aty;

    CommentListScrollListener(CNInsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        CNInsCommentListAty.updateHeaderPosition(aty);
    }
}
