/*
 * Forwards a pull-down refresh on the exercise list to ExerciseListAty.loadExerciseList, so the
 * gesture reloads the list.
 */
package net.velvovex.ui.healthypoint;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

/**
 * 刷新列表
 */
final class ExerciseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ExerciseListAty activity;

	ExerciseRefreshListener(ExerciseListAty activity) {
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		activity.loadExerciseList();
	}

}
