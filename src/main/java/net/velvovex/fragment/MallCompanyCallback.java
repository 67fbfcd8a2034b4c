/*
 * Handles the company list response for MallCompanyFragment. On success it swaps the no-network
 * views for the list, rebuilds companies by looking up each returned id in the local company
 * table, and refreshes the adapter. On error it shows the no-network view and the message. Both
 * paths close the loading dialog if it is open.
 */
package net.velvovex.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.util.LoadingDialog;

final class MallCompanyCallback implements JsonCallback {

    final MallCompanyFragment fragment;

    MallCompanyCallback(MallCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        fragment.refreshButton.setVisibility(View.GONE);
        fragment.noNetworkView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        CompanyTable companyTable = new CompanyTable(
                new AppDatabaseHelper(fragment.mActivity));
        try {
            // The response carries only ids under "item"; the full company rows come from the
            // local database.
            JSONArray arrays = object.getJSONArray("item");
            fragment.companies.clear();
            for (int i = 0; i < arrays.length(); i++) {
                // A JSONException midway leaves companies holding the rows added so far, and the
                // adapter is still notified afterwards.
                JSONObject jsonObject = companyTable.queryFirst("id=?",
                        new String[] {String.valueOf(((Integer) arrays.get(i)).intValue())});
                fragment.companies.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.adapter.notifyDataSetChanged();
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onError(int statusCode, String msg) {
        fragment.listView.setVisibility(View.GONE);
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        fragment.toast(msg);
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
