/*
 * Switches the FAQ adapter between category lists when a segment item is tapped. lastX holds the
 * item shown as selected, and lastY holds the last item tapped. Tapping a new item from 1 to 4
 * shows that item's cached list, starting a load first when the list is empty. Tapping the same
 * item again clears both segments and goes back to faqItems. Loads fill the lists later through
 * response callbacks, so an empty list can be shown until they arrive.
 */
package net.velvovex.fragment;

import net.velvovex.bean.PageQuery;
import net.velvovex.widget.CustomSegment;

final class SegmentSelectListener implements CustomSegment.ItemClickListener {
    final HKMsgFragment f;
    final CustomSegment segment;

    SegmentSelectListener(HKMsgFragment f, CustomSegment segment) {
        this.f = f;
        this.segment = segment;
    }

    @Override public void onItemClick(int position) {
        // Every load started here asks for page 1 with 100 entries.
        PageQuery cachedQuery = new PageQuery();
        cachedQuery.page = 1;
        cachedQuery.pageSize = 100;
        if (position == 1) {
            // Example: tapping 1 sets lastX and lastY to 1 and shows bannerItems; tapping 1 again
            // resets both to -1 and shows faqItems.
            if (f.lastY != position) {
                if (f.bannerItems.size() == 0) {
                    f.checkNetwork(f.context);
                    f.loadAboutInsureNews(cachedQuery);
                }
                f.lastX = position;
                f.faqAdapter.setNews(f.bannerItems);
            } else if (f.lastY == position) {
                // Deselect path: it returns early, so lastY stays -1 and the next tap on any item
                // counts as a new selection.
                f.lastX = -1;
                f.lastY = -1;
                if (f.faqItems.size() == 0) {
                    f.checkNetwork(f.context);
                    f.loadFaq(cachedQuery);
                } else {
                    f.faqAdapter.setNews(f.faqItems);
                }
                f.problemsSegment.clearChecked();
                segment.clearChecked();
                return;
            }
        } else if (position == 2) {
            // Same toggle rule as for item 1: a repeat tap goes back to faqItems, and a new tap
            // shows cachedNewsItems.
            if (f.lastY == position) {
                f.lastX = -1;
                f.lastY = -1;
                if (f.faqItems.size() == 0) {
                    f.checkNetwork(f.context);
                    f.loadFaq(cachedQuery);
                } else {
                    f.faqAdapter.setNews(f.faqItems);
                }
                f.problemsSegment.clearChecked();
                segment.clearChecked();
                return;
            } else {
                if (f.cachedNewsItems.size() == 0) {
                    // Here the network check uses the host activity rather than the stored
                    // context.
                    f.checkNetwork(f.getActivity());
                    f.loadAboutProductNews(cachedQuery);
                }
                f.lastX = position;
                f.faqAdapter.setNews(f.cachedNewsItems);
            }
        } else if (position == 3) {
            if (f.lastY == position) {
                f.lastX = -1;
                f.lastY = -1;
                if (f.faqItems.size() == 0) {
                    f.checkNetwork(f.context);
                    f.loadFaq(cachedQuery);
                } else {
                    f.faqAdapter.setNews(f.faqItems);
                }
                f.problemsSegment.clearChecked();
                segment.clearChecked();
                return;
            } else {
                // Item 3 maps to cachedOutlineItems and item 4 below maps to cachedFaqItems, each
                // loaded only when empty.
                if (f.cachedOutlineItems.size() == 0) {
                    f.checkNetwork(f.getActivity());
                    f.loadAboutClaimsNews(cachedQuery);
                }
                f.lastX = position;
                f.faqAdapter.setNews(f.cachedOutlineItems);
            }
        } else if (position == 4) {
            if (f.lastY == position) {
                f.lastX = -1;
                f.lastY = -1;
                if (f.faqItems.size() == 0) {
                    f.checkNetwork(f.context);
                    f.loadFaq(cachedQuery);
                } else {
                    f.faqAdapter.setNews(f.faqItems);
                }
                f.problemsSegment.clearChecked();
                segment.clearChecked();
                return;
            } else {
                if (f.cachedFaqItems.size() == 0) {
                    f.checkNetwork(f.getActivity());
                    f.loadAboutDemandNews(cachedQuery);
                }
                f.lastX = position;
                f.faqAdapter.setNews(f.cachedFaqItems);
            }
        }
        // Reached only on a new selection or a position outside 1 to 4. A position outside that
        // range only records lastY, so the next tap on 1 to 4 counts as new.
        f.lastY = position;
    }
}
