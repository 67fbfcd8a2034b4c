/*
 * On click, and only when shareDialog has been created, dims the activity window to alpha 0.5 and
 * shows sharePopup at the bottom of parentLayout with no offset.
 */
package net.velvovex.ui.social;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

final class OldFundShowPopupClickListener implements View.OnClickListener {
    final OldFundMeasureAty activity;
    
    OldFundShowPopupClickListener(OldFundMeasureAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.shareDialog != null) {
            Activity _this = activity;
            // setAttributes is the call that applies the changed alpha to the window.
            WindowManager.LayoutParams lp = _this.getWindow().getAttributes();
            lp.alpha = 0.5f;
            _this.getWindow().setAttributes(lp);
            activity.sharePopup.showAtLocation(activity.parentLayout, Gravity.BOTTOM, 0, 0);
        }
    }
}
