package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;

final class CNMsgBannerTimerHandler implements Handler.Callback
{

    final CNMsgBanner banner;

    CNMsgBannerTimerHandler(CNMsgBanner banner) {
        this.banner = banner;
    }

    /**
     * One slide every 3 s while banner.ready stays true: each message posts a slide and schedules
     * the next one, so the timer thread is not held and handlerThread.quit() ends the loop. The
     * first message (what 1) only schedules.
     */
    public final boolean handleMessage(Message msg)
    {
        if (banner.ready)
        {
            if (msg.what == 0)
            {
                banner.uiHandler.sendEmptyMessage(0);
            }
            msg.getTarget().sendEmptyMessageDelayed(0, 3 * 1000);
        }
        return true;
    }
}
