/*
 * Handles the reply to a pull-down refresh. It parses the JSON into a NewsApi and shows it with
 * mode 1, like the first load, then records the refresh time and ends the pull indicator. It does
 * not touch moreParams or ret_cd, so the cursor and page from the last stored reply stay in force
 * for the next load-more.
 */
package net.velvovex.ui.social;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class HealthPreventionRefreshCallback implements JsonCallback {
    final HealthPreventionAty activity;

    HealthPreventionRefreshCallback(final HealthPreventionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final JSONObject objson) {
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
        activity.refreshList.onPullDownRefreshComplete();
    }
}
