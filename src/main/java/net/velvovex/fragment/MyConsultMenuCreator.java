/*
 * Builds the single swipe menu item shown on each followed consultant row in MyConsultFragment.
 */
package net.velvovex.fragment;

import android.util.TypedValue;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

final class MyConsultMenuCreator implements SwipeMenuCreator {

    final MyConsultFragment fragment;

    MyConsultMenuCreator(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(fragment.mActivity);
        // Converts 90 dp to pixels with the current display metrics, so the value passed in scales
        // with screen density; for example, 90 dp at density 2.0 gives 180.
        openItem.a((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 90, fragment.getResources().getDisplayMetrics()));
        openItem.h();
        openItem.a("不再关注");
        openItem.c();
        openItem.d();
        menu.a(openItem);
    }
}
