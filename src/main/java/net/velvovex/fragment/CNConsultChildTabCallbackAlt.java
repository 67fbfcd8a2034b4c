/*
 * Does the same first-tab reset as the logged-in callback. The login receiver installs it on its
 * non-login branch and reaches the fragment through that receiver's field.
 */
package net.velvovex.fragment;

import net.velvovex.widget.ConsultTopBar;

final class CNConsultChildTabCallbackAlt implements MyConsultFragment.OnDataChangedListener {

    final CNConsultLoginReceiver wrapper;

    CNConsultChildTabCallbackAlt(CNConsultLoginReceiver wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSuccess() {
        wrapper.fragment.topBar.selectItem(ConsultTopBar.ItemIndex.FIRST);
        wrapper.fragment.pagerAdapter.showFragment(ConsultTopBar.ItemIndex.FIRST);
    }
}
