/*
 * Keeps two segment controls in step while the list scrolls. Past the first row, the given layout
 * is shown and problemsSegment re-selects lastX. At the top, the layout is hidden and the segment
 * passed in re-selects lastX.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import net.velvovex.widget.CustomSegment;

final class SegmentScrollListener implements AbsListView.OnScrollListener {
    final HKMsgFragment f;
    final LinearLayout layout;
    final CustomSegment segment;

    SegmentScrollListener(HKMsgFragment f, LinearLayout layout, CustomSegment segment) {
        this.f = f;
        this.layout = layout;
        this.segment = segment;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            // A null layout skips both branches and leaves the segments as they are.
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
                f.problemsSegment.selectItem(f.lastX);
            }
        } else {
            if (layout != null) {
                layout.setVisibility(View.GONE);
                segment.selectItem(f.lastX);
            }
        }
    }
}
