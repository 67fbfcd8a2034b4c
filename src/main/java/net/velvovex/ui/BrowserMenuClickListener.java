/*
 * On any click, dims the browser window to half opacity and then opens BrowserAty's share popup.
 */
package net.velvovex.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import net.velvovex.R;

final class BrowserMenuClickListener implements View.OnClickListener {
    final BrowserAty browserAty;

    BrowserMenuClickListener(BrowserAty aty) {
        browserAty = aty;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = browserAty;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5F;
        activity.getWindow().setAttributes(params);
        // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of the article root layout
        // with no offset.
        browserAty.sharePopup.showAtLocation((View) browserAty.findViewById(R.id.ll_article_root), 80, 0, 0);
    }
}
