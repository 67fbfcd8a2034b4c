package net.velvovex.im.controller;

final class ChatFragmentListener implements ChatFragment.Gate {

    final SingleChatActivity activity;

    ChatFragmentListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isOpen() {
        // Always hides the transmitter panels and reports the gate as closed.
        activity.chatTransmitter.hidePanels();
        return false;
    }
}
