package net.velvovex.ui.mall;

import net.velvovex.adapter.MallItemAdapter;

/**
 * 商城列表页(分类或品牌)，由 presenter.mall 的 presenter 驱动
 */
public interface MallListView {
    void showEmptyView();

    void hideEmptyView();

    void setListAdapter(MallItemAdapter adapter);
}
