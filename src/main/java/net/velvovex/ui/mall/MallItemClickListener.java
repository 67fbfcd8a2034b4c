/*
 * Passes the tapped row's position in the category or brand list to the fragment's presenter,
 * which opens the matching product list. The view and id arguments are not used.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点中分类或品牌：交给 presenter 打开其产品列表
 */
final class MallItemClickListener implements AdapterView.OnItemClickListener {
    final MallListFragment fragment;

    MallItemClickListener(MallListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.presenter.openList(position);
    }
}
