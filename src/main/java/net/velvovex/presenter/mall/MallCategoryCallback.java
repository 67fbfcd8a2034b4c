/*
 * Stores the returned categories locally, replacing what was there, and then shows them. Errors
 * show the empty view and toast the message.
 */
package net.velvovex.presenter.mall;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.CategoryDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类列表：显示并存入本地分类表(点评排名按它显示分类名)
 */
final class MallCategoryCallback implements JsonCallback {
    final MallCategoryPresenter presenter;

    MallCategoryCallback(MallCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray array = json.optJSONArray("item");
        // A missing item array is treated as empty, both for the stored categories and for the
        // shown list.
        if (array == null) {
            array = new JSONArray();
        }
        CategoryDao categoryDao = new CategoryDao(DatabaseManager.getInstance().getHelper(presenter.context));
        // The table is written before showItems, so it already holds these categories when the
        // list appears.
        categoryDao.replaceAll(array);
        categoryDao.closeHelper();
        presenter.showItems(JsonUtils.toJsonObjectList(array));
    }

    @Override
    public final void onError(int code, String message) {
        presenter.view.showEmptyView();
        ToastUtil.show(presenter.context, message);
    }
}
