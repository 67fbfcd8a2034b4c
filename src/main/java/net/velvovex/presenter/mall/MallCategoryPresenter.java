/*
 * Category mode of the mall list: getType reports 1, so openList reads catg_id and catg_nm, and
 * loadData requests the mainland insurance categories with a MallCategoryCallback bound to this
 * presenter.
 */
package net.velvovex.presenter.mall;

import android.content.Context;

import net.velvovex.api.MallProcessor;
import net.velvovex.ui.mall.MallListView;

/**
 * 按分类：大陆保险分类(1131)
 */
public final class MallCategoryPresenter extends MallPresenterBase {

    public MallCategoryPresenter(Context context, int areaId, MallListView view) {
        super(context, view);
    }

    @Override
    final int getType() {
        return 1;
    }

    @Override
    public final void loadData() {
        new MallProcessor()
                .setRequestType(MallProcessor.RequestType.GET_CN_INS_CATGS)
                .setCallback(new MallCategoryCallback(this))
                .execute();
    }
}
