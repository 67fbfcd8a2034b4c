/*
 * Handles the reply to a load-more request. It first clears isLoading so the scroll listener may
 * fire again, then branches on ret_cd. Code 0 stores the new paging state and adds the results
 * through showNewsResult with mode 2. Code 97 marks the list as exhausted and shows the
 * no-more-data footer, and any other code just hides the footer.
 */
package net.velvovex.ui.social;

import android.view.View;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.NewsApi;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class HealthPreventionLoadMoreCallback implements JsonCallback {
    final HealthPreventionAty activity;

    HealthPreventionLoadMoreCallback(final HealthPreventionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final JSONObject objson) {
        activity.isLoading = false;
        // A reply without ret_cd reads as -153, which matches neither branch and only hides the
        // footer.
        final int result = objson.optInt("ret_cd", -153);
        if (result == 0) {
            activity.moreParams.cursor = objson.optInt("id_index",
                    0);
            activity.moreParams.page = objson.optInt("page_index") + 1;
            activity.moreParams.pageSize = objson.optInt("page_size", 10);

            final NewsApi items = activity.gson.fromJson(
                    objson.toString(),
                    NewsApi.class);
            activity.showNewsResult(items, "news",
                    2);

        } else if (result == 97) {
            // 没有更多数据
            activity.noMoreData = true;
            // noMoreData stays set, so later scrolls to the end show this footer without sending a
            // request.
            activity.footerProgress.setVisibility(View.GONE);
            activity.footerText.setText(activity.getResources().getString(R.string.no_more_data));
            activity.footerView.setVisibility(View.VISIBLE);
        } else {
            activity.footerView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onError(final int resultCode,
            final String ret_msg) {
        ToastUtil.show(activity, ret_msg);
        activity.isLoading = false;
        activity.footerView.setVisibility(View.GONE);
    }
}
