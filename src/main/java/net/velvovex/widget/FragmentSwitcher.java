/*
 * Keeps one Fragment per ItemIndex and swaps them inside the fl_consult_parent container.
 * showFragment puts a fragment in with replace and records it as current. switchFragment then
 * hides the current one and adds or shows the target, so fragments already added keep their views.
 * Every transaction uses commitAllowingStateLoss, so it may run after state is saved, at the cost
 * of that change not being restored.
 */
package net.velvovex.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.widget.ConsultTopBar.ItemIndex;

public final class FragmentSwitcher {

    private FragmentManager fragmentManager = null;
    private ItemIndex currentItem = null;
    private int containerId = 0;
    private Map<ItemIndex, Fragment> fragments = null;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        containerId = R.id.fl_consult_parent;
        fragments = new HashMap<ItemIndex, Fragment>();
    }

    public final void putFragment(ItemIndex current, Fragment fragment) {
        Fragment old = fragments.get(current);

        // An already-added fragment for this index is removed first, so replacing a registration
        // does not leave the old one in the container.
        if (old != null && old.isAdded()) {
            fragmentManager.beginTransaction().remove(fragments.get(current)).commitAllowingStateLoss();
        }

        fragments.put(current, fragment);
    }

    public final void showFragment(ItemIndex indexItem) {
        fragmentManager.beginTransaction().replace(containerId, fragments.get(indexItem)).commitAllowingStateLoss();
        currentItem = indexItem;
    }

    public final void switchFragment(ItemIndex indexItem) {
        if (currentItem != indexItem) {
            // switchFragment and attachCurrentFragment need currentItem set by a prior
            // showFragment, and a fragment registered for each index used, since both map lookups
            // are used without null checks.
            Fragment fragment = fragments.get(indexItem);

            if (!fragment.isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragments.get(currentItem)).add(containerId, fragment).commitAllowingStateLoss();
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragments.get(currentItem)).show(fragment).commitAllowingStateLoss();
            }

            currentItem = indexItem;
        }
    }

    public final void attachCurrentFragment() {
        Fragment fragment = fragments.get(currentItem);

        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
    }
}
