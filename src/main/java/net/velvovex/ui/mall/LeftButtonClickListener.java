/*
 * Finishes the activity hosting the mall fragment when the title bar's left button is tapped.
 */
package net.velvovex.ui.mall;

import android.view.View;

/**
 * 商城标题栏左侧返回：关闭所在界面
 */
final class LeftButtonClickListener implements View.OnClickListener {
    final MallFragment fragment;

    LeftButtonClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mActivity.finish();
    }
}
