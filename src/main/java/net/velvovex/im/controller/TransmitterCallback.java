package net.velvovex.im.controller;

/**
 * CName:发送面板隐藏时，聊天管理者可继续对聊天面板进行相关操作的监听器
 */

final class TransmitterCallback implements ChatTransmitter.PanelHideListener {
    final SingleChatActivity activity;

    TransmitterCallback(SingleChatActivity activity) {
        this.activity =  activity;
    }

    /**
     * Scrolling the chat list is the only reaction to the panels hiding; nothing else on the
     * activity changes.
     */
    @Override
    /*
     * 当聊天面板隐藏时，每聊天列表最底端划动
     */
    public void onHide() {
        activity.chatFragment.scrollToBottom();
    }
}
