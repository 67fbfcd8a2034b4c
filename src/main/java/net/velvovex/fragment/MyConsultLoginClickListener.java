/*
 * Opens LoginAty through MyConsultFragment's own startActivity when the attached view is clicked,
 * carrying no extras.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.user.LoginAty;

final class MyConsultLoginClickListener implements View.OnClickListener {

    final MyConsultFragment fragment;

    MyConsultLoginClickListener(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, LoginAty.class);
        fragment.startActivity(intent);
    }
}
