/*
 * Starts HKInsuAty from the fragment's host activity when the right action-bar button is tapped;
 * the intent carries no extras.
 */
package net.velvovex.ui.social;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

/**
 * 标题栏右侧按钮：打开香港保险页面
 */
final class ActionBarRightListener implements View.OnClickListener {

    final SocialInsuFragmentTmp fragment;

    ActionBarRightListener(final SocialInsuFragmentTmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mActivity.startActivity(new Intent(fragment.mActivity, HKInsuAty.class));
    }
}
