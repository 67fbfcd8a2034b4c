/*
 * Opens CitySelectAty when clicked, passing "from" as 3 and starting it for a result. The chosen
 * result then returns to ExerciseListAty under request code 1.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.CitySelectAty;

/**
 * 打开地址选择页
 */
final class OpenCitySelectListener implements View.OnClickListener {
	
	final ExerciseListAty activity;
	
	OpenCitySelectListener(ExerciseListAty activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CitySelectAty.class);
        intent.putExtra("from", 3);
        activity.startActivityForResult(intent, 1);
	}
	
}
