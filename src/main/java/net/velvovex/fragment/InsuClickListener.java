/*
 * Starts the insurance screen from the fragment's host activity on any click, with no extras, so
 * the clicked view plays no part.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.HKInsuAty;

final class InsuClickListener implements View.OnClickListener {
    final InsuMallFragment f;

    InsuClickListener(InsuMallFragment f) { this.f = f; }

    @Override public void onClick(View v) {
        Intent intent = new Intent(f.mActivity, HKInsuAty.class);
        f.mActivity.startActivity(intent);
    }
}
