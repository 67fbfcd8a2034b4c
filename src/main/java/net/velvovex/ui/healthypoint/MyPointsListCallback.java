/*
 * Handles the reply to a points-record list request for MyHealthyPointAty. On success it ends the
 * pull-down refresh and dismisses the loading dialog for non-refresh loads. It then rebuilds the
 * activity's records from every row of the user's HealthyPointRecordTable, not from the reply
 * JSON. On error it does the same UI cleanup and toasts the message.
 */
package net.velvovex.ui.healthypoint;

import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.HealthyPointRecordTable;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 积分流水列表回调方法
 */
final class MyPointsListCallback implements JsonCallback {
	
	final MyHealthyPointAty activity;
	/**
	 * True when the request came from pull-down refresh, in which case the loading dialog is not
	 * dismissed.
	 */
	final boolean refresh;
	
	MyPointsListCallback(MyHealthyPointAty activity, boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObject jobj) {
		activity.refreshListView.onPullDownRefreshComplete();
		if (!refresh) {
			activity.loadingDialog.dismiss();
		}
		
		HealthyPointRecordTable table = new HealthyPointRecordTable(
				new AppDatabaseHelper(activity.context, String.valueOf(activity.userInfo.getUserId())));
		List<JSONObject> results = table.queryAll();
		// records is cleared before the null check, so a null query result leaves the list empty
		// rather than stale.
		activity.records.clear();
		if (results != null) {
			activity.records.addAll(results);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String code_desc) {
		if (!refresh) {
			activity.loadingDialog.dismiss();
		}
		activity.refreshListView.onPullDownRefreshComplete();
		ToastUtil.show(activity, code_desc);
	}
	
}
