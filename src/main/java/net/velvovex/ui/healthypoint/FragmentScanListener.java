/*
 * Starts ScannerAty from the fragment's context. It ignores which view was clicked, so one
 * instance can serve several views.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;

import net.velvovex.scanner.ScannerAty;

/**
 * 标题栏左侧(扫描按钮与左侧区域)：打开扫一扫页面
 */
final class FragmentScanListener implements View.OnClickListener {

	final HealthyPointFragmentTmp fragment;

	FragmentScanListener(HealthyPointFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, ScannerAty.class));
	}
}
