package net.velvovex.im.controller;

import net.velvovex.im.bean.Message2;
import net.velvovex.util.Logger;

/**
 * CName:发送状态监听器
 */

final class SendStatusListener implements net.velvovex.im.listener.SendStatusListener {

    SendStatusListener(ChatTransmitter _sendSwitchView) {
        transmitter = _sendSwitchView;
    }
    final ChatTransmitter transmitter;
    @Override
    public void success(Message2 msg) {
        Logger.log(ChatTransmitter.TAG, "send_success");
    }

    @Override
    public void sending(Message2 msg) {
        Logger.log(ChatTransmitter.TAG, "send_sending");
    }

    @Override
    public void fail(Message2 msg) {
        // A failure is only logged here; nothing is retried or shown to the user.
        Logger.log(ChatTransmitter.TAG, "send_fail");
    }
}
