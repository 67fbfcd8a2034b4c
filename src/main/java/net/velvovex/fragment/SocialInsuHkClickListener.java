/*
 * Starts HKInsuAty on click from SocialInsuFragment with no extras. It launches through the host
 * activity, mActivity, rather than the fragment's own startActivity.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

final class SocialInsuHkClickListener implements View.OnClickListener {

    final SocialInsuFragment fragment;

    SocialInsuHkClickListener(SocialInsuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, HKInsuAty.class);
        fragment.mActivity.startActivity(intent);
    }
}
