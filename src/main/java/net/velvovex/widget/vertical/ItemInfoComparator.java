/*
 * Orders pager item records by ascending position, so a sort puts lower positions first.
 */
package net.velvovex.widget.vertical;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<VerticalViewPager.ItemInfo> {
    ItemInfoComparator() {
    }

    @Override
    public final int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
