/*
 * Handles the reply to the first news request. It closes the loading dialog and stores the paging
 * state in moreParams for later load-more calls. It then parses the JSON with Gson into a NewsApi
 * and hands it to showNewsResult with mode 1. Last, it stamps the refresh time and ends the
 * pull-down indicator. Unlike the load-more reply, it does not inspect ret_cd.
 */
package net.velvovex.ui.social;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class HealthPreventionFirstLoadCallback implements JsonCallback {
    final HealthPreventionAty activity;

    HealthPreventionFirstLoadCallback(final HealthPreventionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final JSONObject objson) {
        if (activity.loadingDialog2 != null && activity.loadingDialog2.isShowing())
            activity.loadingDialog2.dismiss();

        // The defaults apply when fields are missing: cursor 0, pageSize 10.
        activity.moreParams.cursor = objson.optInt("id_index",
                0);
        // The next request asks for the page after the one returned: page_index 3 gives page 4,
        // and a missing page_index reads as 0 and gives 1.
        activity.moreParams.page = objson.optInt("page_index") + 1;
        activity.moreParams.pageSize = objson.optInt("page_size", 10);

        final NewsApi result = activity.gson.fromJson(objson.toString(),
                NewsApi.class);
        activity.showNewsResult(result, "news",
                1);

        activity.updateRefreshTime("news");
        activity.refreshList.onPullDownRefreshComplete();
    }

    @Override
    public final void onError(final int resultCode,
        final String ret_msg) {
        ToastUtil.show(activity, ret_msg);
        if (activity.loadingDialog2 != null && activity.loadingDialog2.isShowing())
            activity.loadingDialog2.dismiss();
        activity.refreshList.onPullDownRefreshComplete();
    }
}
