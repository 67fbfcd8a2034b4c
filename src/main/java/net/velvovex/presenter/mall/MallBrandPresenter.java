/*
 * Loads the brand tab by requesting the insurance company list. MallBrandCallback resolves the
 * returned ids to local company rows and calls showItems.
 */
package net.velvovex.presenter.mall;

import android.content.Context;

import net.velvovex.api.MallProcessor;
import net.velvovex.ui.mall.MallListView;

/**
 * 按品牌：有产品的保险公司(1111)
 */
public final class MallBrandPresenter extends MallPresenterBase {

    public MallBrandPresenter(Context context, int areaId, MallListView view) {
        super(context, view);
    }

    @Override
    final int getType() {
        return 2;
    }

    @Override
    public final void loadData() {
        // Each call sends a new request, and results arrive only through the callback.
        new MallProcessor()
                .setRequestType(MallProcessor.RequestType.GET_INSURAN_COMPANY_LIST)
                .setCallback(new MallBrandCallback(this))
                .execute();
    }
}
