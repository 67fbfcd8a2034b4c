/*
 * Forwards a favourite-button click to browserAty.favourite and passes the view both as the
 * clicked view and as the icon, so that view must be an ImageView.
 */
package net.velvovex.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * 浏览器页面的收藏按钮：按钮本身即收藏图标
 */
final class BrowserFavouriteClickListener implements View.OnClickListener {
    final BrowserAty browserAty;

    BrowserFavouriteClickListener(BrowserAty aty) {
        browserAty = aty;
    }

    @Override
    public final void onClick(View view) {
        browserAty.favourite.click(view, (ImageView) view);
    }
}
