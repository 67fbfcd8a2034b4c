/*
 * Forwards a click to the fragment's OnDataChangedListener, if one is set, so the parent screen
 * can switch tabs.
 */
package net.velvovex.fragment;

import android.view.View;

final class MyConsultTopClickListener implements View.OnClickListener {

    final MyConsultFragment fragment;

    MyConsultTopClickListener(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSuccess();
        }
    }
}
