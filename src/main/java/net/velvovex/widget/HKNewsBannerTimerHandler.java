package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class HKNewsBannerTimerHandler implements Handler.Callback
{
    final HKNewsBanner banner;

    HKNewsBannerTimerHandler(HKNewsBanner banner) {
        this.banner = banner;
    }

    /**
     * Posts a slide message every 3 s while banner.autoPlay stays true. The thread running this
     * callback is held for the whole loop.
     */
    public final boolean handleMessage(Message msg)
    {
        while (banner.autoPlay)
        {
            SystemClock.sleep(3 * 1000);
            banner.handler.sendEmptyMessage(0);
        }
        return false;
    }

}
