/*
 * Chat action listener held by MineConsultFragment; its onDone callback takes no action.
 */
package net.velvovex.fragment;

import net.velvovex.im.listener.ActionListener;

final class MineConsultChatCallback implements ActionListener {

    final MineConsultFragment fragment;

    MineConsultChatCallback(MineConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
    }
}
