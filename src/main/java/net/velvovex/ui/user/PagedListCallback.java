/*
 * Drives a paged friend-list download for RegisterGuideAty. Each page response updates the shared
 * PageQuery and asks for the next page. Once the server reports completion, the request code picks
 * which login step to mark done before finishLoginIfReady is tried.
 */
package net.velvovex.ui.user;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

final class PagedListCallback implements JsonCallback {
    final RegisterGuideAty activity;
    final PageQuery bean;
    final int requestCode;

    PagedListCallback(RegisterGuideAty aty, PageQuery bean, int requestCode) {
        this.activity = aty;
        this.bean = bean;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Pages are requested until the server sets velvovex_load_finish. Each missing key keeps
        // the query's previous value.
        boolean finished = response.optBoolean("velvovex_load_finish", false);
        if (!finished) {
            this.bean.cursor = response.optLong("id_index", this.bean.cursor);
            // The page advances by one even when page_index is absent. With bean.page 2 and no
            // key, the next request asks for page 3; with page_index 5 it asks for 6.
            this.bean.page = response.optInt("page_index", this.bean.page) + 1;
            this.bean.pageSize = response.optInt("page_size",
                    this.bean.pageSize);
            this.bean.total = response.optInt("page_total", this.bean.total);
            this.activity.loadFriendList(this.bean, this.requestCode);
        } else if (this.requestCode == 2009) {
            RegisterGuideAty.markHkListDone(this.activity);
            this.activity.finishLoginIfReady();
        } else if (this.requestCode == 2030) {
            RegisterGuideAty.markCnListDone(this.activity);
            this.activity.finishLoginIfReady();
        } else if (this.requestCode == 1010) {
            this.activity.customerListDone = true;
            this.activity.finishLoginIfReady();
        }
    }

    @Override
    public void onError(int type, String message) {
        // On error the login button is re-enabled, no further page is requested and no message is
        // shown.
        activity.loginButton.setEnabled(true);
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
