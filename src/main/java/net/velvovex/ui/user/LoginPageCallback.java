/*
 * Runs paged loading after login. Each successful reply either requests the next page or, once
 * velvovex_load_finish is true, runs the completion hook chosen by requestCode and then goToMain.
 * A single PageQuery is updated in place and reused for every request. Any error stops the chain
 * and re-enables the login button.
 */
package net.velvovex.ui.user;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Login page: paged loading callback.
 * Loads the next page until the server reports the end, then finishes
 * according to the request code (1010, 2009 or 2030).
 */
final class LoginPageCallback implements JsonCallback {

    final LoginAty activity;
    final PageQuery page;
    final int requestCode;

    LoginPageCallback(LoginAty activity, PageQuery page, int requestCode) {
        this.activity = activity;
        this.page = page;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        boolean isLastPage = json.optBoolean("velvovex_load_finish", false);
        if (!isLastPage) {
            // Keys missing from the reply keep their current values. For example, page_index 3
            // sets page to 4, so the next request asks for the following page.
            page.cursor = json.optLong("id_index", page.cursor);
            page.page = json.optInt("page_index", page.page) + 1;
            page.pageSize = json.optInt("page_size", page.pageSize);
            page.total = json.optInt("page_total", page.total);
            activity.loadPage(page, requestCode);
        } else if (requestCode == 1010) {
            LoginAty.onMessagesLoaded(activity);
            activity.goToMain();
        } else if (requestCode == 2009) {
            LoginAty.onContactsLoaded(activity);
            activity.goToMain();
        } else if (requestCode == 2030) {
            LoginAty.onGroupsLoaded(activity);
            activity.goToMain();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        activity.loginButton.setEnabled(true);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.show(activity, errorMessage);
    }
}
