/*
 * Starts HKInsuAty from the mall fragment's activity when the title bar's right button is tapped.
 * Nothing here finishes the current screen.
 */
package net.velvovex.ui.mall;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

/**
 * 商城标题栏右侧：打开香港保险
 */
final class RightButtonClickListener implements View.OnClickListener {
    final MallFragment fragment;

    RightButtonClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mActivity.startActivity(new Intent(fragment.mActivity, HKInsuAty.class));
    }
}
