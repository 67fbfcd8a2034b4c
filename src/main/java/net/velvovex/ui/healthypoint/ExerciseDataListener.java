/*
 * Reports the outcome of an exercise-list page load to ExerciseListAty. On success the adapter is
 * told its data changed so the list redraws; on error the message is toasted.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.base.ListLoader.LoadCallback;
import net.velvovex.util.ToastUtil;

/**
 * 列表请求回调接口
 */
final class ExerciseDataListener implements LoadCallback {
	
	final ExerciseListAty activity;

	ExerciseDataListener(ExerciseListAty activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String code_desc) {
		ToastUtil.show(activity, code_desc);
	}
	
}
