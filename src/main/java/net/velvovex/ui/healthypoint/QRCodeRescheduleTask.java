/*
 * Posts the same what = 1 message to handler4 as QRCodeRefreshTask. scheduleRefresh creates a new
 * instance each time because a cancelled TimerTask cannot be scheduled again.
 */
package net.velvovex.ui.healthypoint;

import android.os.Message;

import java.util.TimerTask;

final class QRCodeRescheduleTask extends TimerTask {

    final QRCodeShowAty activity;

    QRCodeRescheduleTask(QRCodeShowAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler4.sendMessage(message);
    }
}
