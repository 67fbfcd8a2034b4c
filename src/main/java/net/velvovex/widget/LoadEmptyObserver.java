package net.velvovex.widget;

import android.database.DataSetObserver;

/**
 * 列表数据变化时更新 LoadEmptyView
 */
final class LoadEmptyObserver extends DataSetObserver {
    final LoadEmptyView emptyView;

    LoadEmptyObserver(LoadEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public final void onChanged() {
        emptyView.update();
    }

    @Override
    public final void onInvalidated() {
        emptyView.update();
    }
}
