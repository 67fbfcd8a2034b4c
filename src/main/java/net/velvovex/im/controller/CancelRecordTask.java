package net.velvovex.im.controller;

/**
 * CName:*取消录音
 */

final class CancelRecordTask implements Runnable {

    CancelRecordTask(ChatTransmitter.RecordTimeoutTask _recordTimeoutTask) {
        owner = _recordTimeoutTask;
    }
    final ChatTransmitter.RecordTimeoutTask owner;
    public void run() {
        // Acts only while the transmitter's recording flag is set; otherwise it does nothing.
        if (owner.transmitter.recording) {
            owner. transmitter.recordTimeoutTask.cancel();
            owner.transmitter.pressToSpeakButton.setPressed(false);
            if (owner.transmitter.voiceListener != null) {
                owner.transmitter.voiceListener.onRecordEnd();
            }
            // The wake lock is released only when it is currently held.
            if (owner. transmitter.wakeLock.isHeld()) {
                owner. transmitter.wakeLock.release();
            }
            owner.transmitter.stopVoiceRecording();
        }
    }
}
