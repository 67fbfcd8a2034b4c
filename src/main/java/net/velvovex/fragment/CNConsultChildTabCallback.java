/*
 * Returns the consult screen to its first tab when the nested consult list reports success. It
 * reaches the outer fragment through the login receiver that created it.
 */
package net.velvovex.fragment;

import net.velvovex.widget.ConsultTopBar;

final class CNConsultChildTabCallback implements MyConsultFragment.OnDataChangedListener {

    final CNConsultLoginReceiver wrapper;

    CNConsultChildTabCallback(CNConsultLoginReceiver wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSuccess() {
        wrapper.fragment.topBar.selectItem(ConsultTopBar.ItemIndex.FIRST);
        wrapper.fragment.pagerAdapter.showFragment(ConsultTopBar.ItemIndex.FIRST);
    }
}
