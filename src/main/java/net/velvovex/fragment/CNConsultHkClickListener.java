/*
 * Starts HKInsuAty on click; it launches through the host activity, mActivity, instead of the
 * fragment's own startActivity.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

final class CNConsultHkClickListener implements View.OnClickListener {

    final CNConsultFragment fragment;

    CNConsultHkClickListener(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, HKInsuAty.class);
        fragment.mActivity.startActivity(intent);
    }
}
