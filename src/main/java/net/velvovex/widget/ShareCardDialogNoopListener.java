/*
 * Click listener with an empty onClick: taps on the view it is set on do nothing.
 */
package net.velvovex.widget;

import android.view.View;

final class ShareCardDialogNoopListener implements View.OnClickListener {
    final ShareCardDialog dialog;

    ShareCardDialogNoopListener(ShareCardDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) { }
}
