/*
 * Processes one page of comments for CommentListAty. Both outcomes clear the loading flag, which
 * CommentListScrollListener checks before starting a load, and hide the loading dialog. A page is
 * merged into the comment list by id, and the shared PageQuery is advanced so the next load asks
 * for the following page. A reply marked as the end or as having no data marks the list finished.
 */
package net.velvovex.ui.consult;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentListCallback implements JsonCallback {

    final CommentListAty activity;
    final PageQuery pageInfo;


    CommentListCallback(CommentListAty activity, PageQuery pageInfo) {
        this.activity = activity;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loading = false;
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // no_comment only swaps in the empty view; the have_data check below still runs.
        if (response.optBoolean("no_comment", false)) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // have_data defaults to true, so a reply without the field is treated as carrying items.
        if (!response.optBoolean("have_data", true)) {
            CommentListAty.markFinished(activity);
            activity.footerView.setVisibility(View.GONE);
        } else {
            JSONArray temp = response.optJSONArray("item");
            List<JSONObject> temps = new ArrayList<JSONObject>();
            // A missing item array yields an empty list; an element that get cannot read is logged
            // and skipped.
            for (int i = 0; temp != null && i < temp.length(); i++) {
                try {
                    temps.add((JSONObject) temp.get(i));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            AppUtils.mergeLists(activity.comments, temps, "id", true);
            activity.footerView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            // is_end defaults to true, so a reply without it ends paging.
            if (response.optBoolean("is_end", true)) {
                CommentListAty.markFinished(activity);
                activity.footerView.setVisibility(View.GONE);
            } else {
                pageInfo.cursor = response.optLong("id_index", pageInfo.cursor);
                // The page is stored as the returned page_index plus one, so page_index 2 makes
                // the next request ask for page 3. Absent fields keep their current values.
                pageInfo.page = response.optInt("page_index", pageInfo.page) + 1;
                pageInfo.pageSize = response.optInt("page_size", pageInfo.pageSize);
                pageInfo.total = response.optInt("page_total", pageInfo.total);
            }
        }
    }

    @Override
    public void onError(int errCode, String error) {
        activity.loading = false;
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.show(activity, error);
    }
}
