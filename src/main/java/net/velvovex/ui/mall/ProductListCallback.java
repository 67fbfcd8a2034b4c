/*
 * Handles the product list for one insurance type on the compare screen. Each returned item gets
 * its company name from the local company table and is added to the shared products list. That
 * list is then merged into aty.products by "id". After this the default product is removed, the
 * adapter is refreshed and the list view is resized to fit.
 */
package net.velvovex.ui.mall;

import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.CompanyTable;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个险种的产品：补上公司名称，按 id 并入对比列表，去掉默认产品
 */
final class ProductListCallback implements JsonCallback {
    final InsCompareAty aty;
    final CompanyTable companyDao;
    final List<JSONObject> products;

    ProductListCallback(InsCompareAty aty, CompanyTable companyDao, List<JSONObject> products) {
        this.aty = aty;
        this.companyDao = companyDao;
        this.products = products;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (aty.loadingDialog.isShowing()) {
            aty.loadingDialog.dismiss();
        }
        // 97 (no products) brings no items.
        JSONArray data = json.optJSONArray("item");
        // A missing ret_cd falls back to a nonzero value, so items are merged only for an explicit
        // 0 that comes with an item array. Any other reply still runs the cleanup below.
        if (json.optInt("ret_cd", -153) == 0 && data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    try {
                        // The name is looked up by co_id among area 2 companies; a missing co_id
                        // looks up id 0.
                        item.put("nm", companyDao.getNameByAreaAndId(2, item.optInt("co_id", 0)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    products.add(item);
                }
            }
            AppUtils.mergeLists(aty.products, products, "id", true);
        }
        InsCompareAty.removeDefaultProduct(aty);
        aty.productAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so it measures the updated rows.
        ViewUtils.fitListViewHeight(aty.compareListView);
    }

    @Override
    public final void onError(int code, String message) {
        if (aty.loadingDialog.isShowing()) {
            aty.loadingDialog.dismiss();
        }
        ToastUtil.show(aty, message);
    }
}
