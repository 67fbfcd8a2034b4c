/*
 * Drives WelcomeAty's paged consult-city preload. Each successful reply copies its cursor, page,
 * size and total into the shared PageQuery and requests the next page. The loop stops quietly when
 * velvovex_load_finish is true, or after an error, which is toasted.
 */
package net.velvovex.ui;

import org.json.JSONObject;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

final class ConsultCityCallback implements JsonCallback {
    final WelcomeAty welcomeAty;
    final PageQuery pageBean;

    ConsultCityCallback(WelcomeAty aty, PageQuery query) {
        welcomeAty = aty;
        pageBean = query;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        Logger.log(welcomeAty.pageName, "finish");
        boolean isFinish = json.optBoolean("velvovex_load_finish", false);
        if (!isFinish) {
            pageBean.cursor = json.optLong("id_index", pageBean.cursor);
            // page_index 4 makes the next request page 5. Absent keys keep the current values, but
            // the page still advances by one.
            pageBean.page = json.optInt("page_index", pageBean.page) + 1;
            pageBean.pageSize = json.optInt("page_size", pageBean.pageSize);
            pageBean.total = json.optInt("page_total", pageBean.total);
            welcomeAty.loadConsultCities(pageBean);
        }
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        ToastUtil.show(welcomeAty, errMsg);
    }
}
