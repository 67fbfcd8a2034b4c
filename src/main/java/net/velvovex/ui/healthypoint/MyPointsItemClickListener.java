/*
 * Receives taps on the points record list of MyHealthyPointAty and ignores them, so tapping a row
 * has no effect.
 */
package net.velvovex.ui.healthypoint;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击，不做处理
 */
final class MyPointsItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyHealthyPointAty activity;
	
	MyPointsItemClickListener(MyHealthyPointAty activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
