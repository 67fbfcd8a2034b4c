/*
 * Swipe listener for MyConsultFragment's list; it keeps the fragment reference but overrides no
 * callbacks.
 */
package net.velvovex.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;

final class MyConsultSwipeListener implements SwipeMenuListView.OnSwipeListener {

    final MyConsultFragment fragment;

    MyConsultSwipeListener(MyConsultFragment fragment) {
        this.fragment = fragment;
    }
}
