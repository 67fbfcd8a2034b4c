package net.velvovex.widget.pagerindicator;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 联动：滑动时指示器跟随，选中页时高亮对应 Tab
 */
final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final ViewPagerIndicator indicator;

    IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.scroll(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.resetTextViewColor();
        indicator.highLightTextView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
