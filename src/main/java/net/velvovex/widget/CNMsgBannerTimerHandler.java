package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class CNMsgBannerTimerHandler implements Handler.Callback
{

    final CNMsgBanner banner;

    CNMsgBannerTimerHandler(CNMsgBanner banner) {
        this.banner = banner;
    }

    /**
     * Posts a slide message every 3 s while banner.ready stays true. The thread running this
     * callback is held for the whole loop.
     */
    public final boolean handleMessage(Message msg)
    {
        while (banner.ready)
        {
            SystemClock.sleep(3 * 1000);
            banner.uiHandler.sendEmptyMessage(0);
        }
        return false;
    }
}
