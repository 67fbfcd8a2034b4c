/*
 * The dialog button closes mainAty.cityDialog rather than the dialog passed in, and leaves the
 * selected city as it is.
 */
package net.velvovex.ui;

import android.content.DialogInterface;

final class MainDismissClickListener implements DialogInterface.OnClickListener {
    final MainAty mainAty;

    MainDismissClickListener(MainAty aty) {
        mainAty = aty;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 不切换城市，只关闭提示
        mainAty.cityDialog.dismiss();
    }
}
