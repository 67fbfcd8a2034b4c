/*
 * Click listener that closes its ShareCardDialog when the view it is attached to is tapped.
 */
package net.velvovex.widget;

import android.view.View;

final class ShareCardDialogDismissListener implements View.OnClickListener {
    final ShareCardDialog dialog;

    ShareCardDialogDismissListener(ShareCardDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
