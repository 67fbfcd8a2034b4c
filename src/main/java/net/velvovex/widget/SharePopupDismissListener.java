/*
 * Resets the alpha of the owning SharePopup's activity window to 1 when the popup closes. It then
 * logs the dismissal under SharePopup's tag.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.util.Logger;

/**
 * 
 * @description : 消失监听器
 */

final class SharePopupDismissListener implements PopupWindow.OnDismissListener {

    final SharePopup owner;

    /**
     * 默认构造函数
     * 
     * @param owner 拥有该监听器的Popup
     */
    SharePopupDismissListener(SharePopup owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public final void onDismiss() {
        // Unlike the other dismiss listeners, no type check is made; the activity is used
        // directly.
        Activity activity = this.owner.activity;
        // 背景变亮
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        Logger.log(SharePopup.TAG, "onDismiss");
    }
}
