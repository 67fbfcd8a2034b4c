/*
 * Turns the arrow on one filter-bar button back to pointing down when that button's popup closes.
 * index is the option's position in the bar, set when InsListFilter adds the popup.
 */
package net.velvovex.ui.mall;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;

/**
 * 筛选弹框关闭：筛选栏上对应按钮的箭头朝下
 */
final class FilterDismissListener implements PopupWindow.OnDismissListener {
    final InsListFilter filter;
    final int index;

    FilterDismissListener(InsListFilter filter, int index) {
        this.filter = filter;
        this.index = index;
    }

    @Override
    public final void onDismiss() {
        // The bar holds the buttons with a divider between each two.
        TextView button = (TextView) filter.filterBar.getChildAt(index * 2);
        // Option 2 sits at child 4, after buttons 0 and 1 and their two dividers.
        Drawable arrowDown = filter.aty.getResources().getDrawable(R.drawable.ic_arrow_gray_down_small);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the arrow would have no size.
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        button.setCompoundDrawables(null, null, arrowDown, null);
    }
}
