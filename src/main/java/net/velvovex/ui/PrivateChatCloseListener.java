/*
 * Finishes PrivateChatAty on any click of the view it is set on, with no further checks.
 */
package net.velvovex.ui;

import android.view.View;

final class PrivateChatCloseListener implements View.OnClickListener {

    final PrivateChatAty privateChatAty;

    PrivateChatCloseListener(PrivateChatAty aty) {
        privateChatAty = aty;
    }

    @Override
    public final void onClick(View view) {
        privateChatAty.finish();
    }
}
