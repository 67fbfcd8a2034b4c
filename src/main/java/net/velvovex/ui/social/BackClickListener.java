/*
 * Opens the city picker through the fragment's own startActivity, passing from 2. No result comes
 * back to this listener, so the chosen city has to arrive by other means.
 */
package net.velvovex.ui.social;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.CitySelectAty;

/**
 * 标题栏左侧（显示当前城市）：打开社保城市选择（from 为 2），选好的城市由广播带回
 */
final class BackClickListener implements View.OnClickListener {

    final SocialInsuFragmentTmp fragment;

    BackClickListener(final SocialInsuFragmentTmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, CitySelectAty.class);
        intent.putExtra("from", 2);
        fragment.startActivity(intent);
    }
}
