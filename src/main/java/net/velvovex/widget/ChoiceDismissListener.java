/*
 * Restores full window opacity when a ChoicePopup closes. It does this by setting the alpha of the
 * owning popup's context window back to 1, but only when that context is a BaseActivity.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

/**
 * 
 * @description : Popup消失监听器
 */

final class ChoiceDismissListener implements PopupWindow.OnDismissListener {

    final ChoicePopup owner;

    /**
     * 构造函数
     * 
     * @param owner 拥有该监听器的PopupWindow
     */
    ChoiceDismissListener(ChoicePopup owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public final void onDismiss() {
        // 背景变亮
        if (this.owner.context instanceof BaseActivity) {
            // Any other context type leaves the window attributes unchanged. The owner's context
            // field is read at the moment of dismissal.
            BaseActivity activity = (BaseActivity) this.owner.context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
