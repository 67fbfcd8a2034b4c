/*
 * Callback for the first load and each filtered reload of the product list. On either outcome the
 * list's empty view switches to the no-data state, so an empty result shows that notice. A failure
 * with a non-null, non-empty message is also shown as a toast.
 */
package net.velvovex.ui.mall;

import net.velvovex.R;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.AutoLoadListView;
import net.velvovex.widget.LoadEmptyView;

/**
 * 产品列表首次加载及按筛选条件重新加载：没有产品时显示无数据提示，失败时提示原因
 */
final class InsListLoader implements PageComponentInhanced.PageCallback {
    final MallInsListAty aty;

    InsListLoader(MallInsListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess() {
        ((AutoLoadListView) aty.findViewById(R.id.lv_mall_list)).setEmptyType(LoadEmptyView.TYPE_NO_DATA);
    }

    @Override
    public final void onError(int error, String content) {
        ((AutoLoadListView) aty.findViewById(R.id.lv_mall_list)).setEmptyType(LoadEmptyView.TYPE_NO_DATA);
        if (content != null && content.length() != 0) {
            ToastUtil.show(aty, content);
        }
    }
}
