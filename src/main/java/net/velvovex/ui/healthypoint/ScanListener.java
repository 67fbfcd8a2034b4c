/*
 * Starts ScannerAty from the activity, whichever view was clicked.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;

import net.velvovex.scanner.ScannerAty;

/**
 * 标题栏扫描按钮：打开扫一扫页面
 */
final class ScanListener implements View.OnClickListener {

	final HealthyPointAty activity;

	ScanListener(HealthyPointAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ScannerAty.class));
	}
}
