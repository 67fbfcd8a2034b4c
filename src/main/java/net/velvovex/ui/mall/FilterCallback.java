/*
 * Stores the filter options the server returned as the single local filter row, then builds the
 * filter bar from them. The reply is wrapped as a string under "data". The helper is closed and
 * initFilter runs even when wrapping fails, so the bar is built from whatever the row holds.
 */
package net.velvovex.ui.mall;

import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FilterDao;
import net.velvovex.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选条件：替换本地保存的一行，再据此建筛选栏
 */
final class FilterCallback implements JsonCallback {
    final MallInsListAty aty;

    FilterCallback(MallInsListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        FilterDao filterDao = new FilterDao(DatabaseManager.getInstance().getHelper(aty));
        try {
            filterDao.replaceRow(new JSONObject().put("data", json.toString()), null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filterDao.closeHelper();
        MallInsListAty.initFilter(aty);
    }

    @Override
    public final void onError(int code, String message) {
        // Without conditions the list is shown unfiltered.
    }
}
