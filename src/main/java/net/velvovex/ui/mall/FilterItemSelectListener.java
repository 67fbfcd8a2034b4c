/*
 * Forwards a row chosen in one filter popup to InsListFilter.select, tagged with the option index
 * given when the popup was built, so the right button and selection slot are updated.
 */
package net.velvovex.ui.mall;

import net.velvovex.widget.DropDownPopup2;

/**
 * 筛选弹框中选中一行
 */
final class FilterItemSelectListener implements DropDownPopup2.OnItemSelectListener {
    final InsListFilter filter;
    final int index;

    FilterItemSelectListener(InsListFilter filter, int index) {
        this.filter = filter;
        this.index = index;
    }

    @Override
    public final void onItemSelected(int position) {
        filter.select(index, position);
    }
}
