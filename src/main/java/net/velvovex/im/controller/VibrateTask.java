package net.velvovex.im.controller;

/**
 * CName:录音过程中振动手机
 */

final class VibrateTask implements Runnable {

    VibrateTask(ChatTransmitter _sendSwitchView) {
        transmitter =_sendSwitchView;
    }
    final ChatTransmitter transmitter;
    public void run() {
        // One 100 ms vibration per run.
        transmitter.vibrator.vibrate(100);
    }
}
