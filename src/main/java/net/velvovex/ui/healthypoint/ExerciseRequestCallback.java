/*
 * Finishes an exercise-related request on ExerciseListAty. Success redraws the adapter's list, and
 * both success and error dismiss the loading dialog if it is showing. Unlike ExerciseDataListener,
 * errors are not shown to the user.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.base.ListLoader.LoadCallback;

/**
 * 各类请求回调接口
 */
final class ExerciseRequestCallback implements LoadCallback {
	
	final ExerciseListAty activity;
	
	ExerciseRequestCallback(ExerciseListAty activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.adapter.notifyDataSetChanged();
		// The loading dialog is dismissed on success and on error.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(int code, String code_desc) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
}
