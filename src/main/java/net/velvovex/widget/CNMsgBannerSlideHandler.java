/*
 * Moves the banner's ViewPager one page forward for every message, whatever its what value, and
 * returns true to mark the message handled.
 */
package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;

final class CNMsgBannerSlideHandler implements Handler.Callback
{
    final CNMsgBanner banner;

    CNMsgBannerSlideHandler(CNMsgBanner banner) {
        this.banner = banner;
    }

    public final boolean handleMessage(Message msg)
    {
        banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
        return true;
    }
}
