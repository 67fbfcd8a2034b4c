package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;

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
            // A real wait: under a test clock SystemClock.sleep returns at once and the loop
            // would flood the main thread.
            try
            {
                Thread.sleep(3 * 1000);
            }
            catch (InterruptedException e)
            {
                break;
            }
            banner.handler.sendEmptyMessage(0);
        }
        return false;
    }

}
