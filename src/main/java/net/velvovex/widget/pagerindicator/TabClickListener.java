package net.velvovex.widget.pagerindicator;

import android.view.View;

/**
 * Tab 点击：切换到该 Tab 对应的页
 */
final class TabClickListener implements View.OnClickListener {

    final ViewPagerIndicator indicator;
    final int index;

    TabClickListener(ViewPagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.mViewPager.setCurrentItem(index);
    }
}
