package net.velvovex.im.controller;

/**
 * CName:设置聊天管理者录音操作监听器
 */

final class TransmitterListener implements ChatTransmitter.VoiceRecordListener {
    final SingleChatActivity activity;

    TransmitterListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps each recording event onto a chat fragment hint: recording, release to cancel, move up
     * to resume, and volume level.
     */
    @Override
    public void onRecordStart() {
        activity.chatFragment.showRecordingHint();

    }

    @Override
    public void onRecordEnd() {
        activity.chatFragment.hideRecordingHint();
    }

    @Override
    public void onRecordCancelHint() {
        activity.chatFragment.showReleaseHint();
    }

    @Override
    public void onRecordResumeHint() {
        activity.chatFragment.showMoveUpHint();
    }

    @Override
    public void onRecordProgress(double amplitude) {
        activity.chatFragment.setVolumeLevel(amplitude);
    }
}
