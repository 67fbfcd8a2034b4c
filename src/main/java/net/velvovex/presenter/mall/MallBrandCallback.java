/*
 * Turns the brand response, a list of company ids, into full local company rows for
 * MallBrandPresenter. Ids with no local row are dropped, and a response without item shows an
 * empty list.
 */
package net.velvovex.presenter.mall;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌列表：返回的是公司 id，名称和图标取自本地公司表
 */
final class MallBrandCallback implements JsonCallback {
    final MallBrandPresenter presenter;

    MallBrandCallback(MallBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray ids = json.optJSONArray("item");
        List<JSONObject> companies = new ArrayList<JSONObject>();
        // Uses the helper from DatabaseManager and closes it once all ids have been looked up.
        CompanyTable companyTable = new CompanyTable(DatabaseManager.getInstance().getHelper(presenter.context));
        for (int i = 0; ids != null && i < ids.length(); i++) {
            // An id missing from the local table is left out.
            JSONObject company = companyTable.queryFirst("id=?", new String[]{String.valueOf(ids.optInt(i))});
            if (company != null) {
                companies.add(company);
            }
        }
        companyTable.closeHelper();
        presenter.showItems(companies);
    }

    @Override
    public final void onError(int code, String message) {
        // On error the list shows its empty view and the server's message is toasted.
        presenter.view.showEmptyView();
        ToastUtil.show(presenter.context, message);
    }
}
