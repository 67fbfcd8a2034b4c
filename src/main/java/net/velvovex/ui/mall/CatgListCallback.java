/*
 * On success, shows the list instead of the no-network view, refills fragment.catgs from the
 * response items, and redraws the adapter. It then writes the same array to the local category
 * table. On failure, it shows the no-network view instead of the list, along with the message.
 */
package net.velvovex.ui.mall;

import android.view.View;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.CategoryDao;
import net.velvovex.database.DatabaseManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大陆保险分类：显示并存入本地分类表(点评排名按它显示分类名)
 */
final class CatgListCallback implements JsonCallback {
    final MallInsFragment fragment;

    CatgListCallback(MallInsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        fragment.mLoadingDialog.dismiss();
        fragment.noNetworkView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        JSONArray array = json.optJSONArray("item");
        // The adapter holds this same list, so it is filled in place.
        fragment.catgs.clear();
        // A missing "item" array leaves catgs empty, so the list shows no rows.
        for (int i = 0; array != null && i < array.length(); i++) {
            fragment.catgs.add(array.optJSONObject(i));
        }
        fragment.adapter.notifyDataSetChanged();
        // The DAO is created for this one write and closed right after replaceAll.
        CategoryDao categoryDao = new CategoryDao(DatabaseManager.getInstance().getHelper(fragment.mActivity));
        // The table gets the raw response array, so it holds the same categories the list now
        // shows.
        categoryDao.replaceAll(array);
        categoryDao.closeHelper();
    }

    @Override
    public final void onError(int code, String message) {
        fragment.mLoadingDialog.dismiss();
        fragment.listView.setVisibility(View.GONE);
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        fragment.toast(message);
    }
}
