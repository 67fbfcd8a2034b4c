/*
 * Returns the consult fragment to its first tab when a MyConsultFragment reports success. It holds
 * the fragment directly rather than going through the login receiver.
 */
package net.velvovex.fragment;

import net.velvovex.widget.ConsultTopBar;

final class CNConsultTabCallback implements MyConsultFragment.OnDataChangedListener {

    final CNConsultFragment fragment;

    CNConsultTabCallback(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.topBar.selectItem(ConsultTopBar.ItemIndex.FIRST);
        fragment.pagerAdapter.showFragment(ConsultTopBar.ItemIndex.FIRST);
    }
}
