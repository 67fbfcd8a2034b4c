/*
 * Samples the recorder's current amplitude, hands it to the voice listener for the volume
 * animation, and schedules the transmitter's update task on its handler again.
 */
package net.velvovex.im.controller;

/**
 * CName:更新音量大小视图（动画）
 */

final class AmplitudePoller implements Runnable {

    AmplitudePoller(ChatTransmitter _sendSwitchView) {
        transmitter =_sendSwitchView;
    }
    final ChatTransmitter transmitter;
    public void run() {
        if (transmitter.voiceListener != null && transmitter.recorder != null) {
            double amplitude = transmitter.recorder.getAmplitude();
            transmitter.voiceListener.onRecordProgress(amplitude);
        }
        // This is posted even when no sample was taken, so a missing listener or recorder does not
        // break the 200 ms cycle.
        transmitter.handler.postDelayed(transmitter.updateRecordTimeTask, 200);
    }
}
