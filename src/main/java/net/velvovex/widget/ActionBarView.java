/*
 * Drives a title bar found inside a given container view rather than the activity's own layout,
 * with text-based left and right buttons. The constructor caches the root, left, right and title
 * views from the container and makes both side buttons visible and clickable. The remaining
 * methods set titles, texts, listeners, compound-drawable icons and visibility. The activity is
 * used only to resolve string and drawable resources. The container must hold all the looked-up
 * ids, since each cached view is used without a null check.
 */
package net.velvovex.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;

public final class ActionBarView {

    private BaseActivity activity = null;

    private View rootView = null;
    private LinearLayout leftButton = null;
    private TextView leftText = null;
    private LinearLayout rightButton = null;
    private TextView rightText = null;
    private TextView titleText = null;

    public ActionBarView(BaseActivity activity, View container) {
        this.activity = activity;

        // Cached so hideActionBar hides this container's bar, not one found through the activity.
        rootView = container.findViewById(R.id.ll_actionbar_root);

        leftButton = (LinearLayout) container.findViewById(R.id.btn_actionbar_left);
        leftText = (TextView) container.findViewById(R.id.tv_actionbar_left);

        rightButton = (LinearLayout) container.findViewById(R.id.btn_actionbar_right);
        rightText = (TextView) container.findViewById(R.id.tv_actionbar_right);

        titleText = (TextView) container.findViewById(R.id.tv_actionbar_title);

        // No click listeners are set here; taps do nothing until setLeftClickListener or
        // setRightClickListener is called.
        setLeftVisible(true);
        setRightVisible(true);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final void setTitle(int titleId) {
        String title = activity.getResources().getString(titleId);
        titleText.setText(title);
    }

    public final void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public final void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public final void setLeftText(String name) {
        leftText.setText(name);
    }

    public final void setRightText(String name) {
        rightText.setText(name);
    }

    public final void resetLeftStyle(){
        // Clears any icon set by setLeftIcon or useLeftIcon and shows the selector drawable as the
        // background instead.
        leftText.setCompoundDrawables(null, null, null, null);
        leftText.setBackgroundResource(R.drawable.healthyoint_me_seletor);
    }

    public final void hideActionBar() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Shows the given icon on the left text.
     */
    public final void setLeftIcon(int resourceId) {
        Drawable drawable = activity.getResources().getDrawable(resourceId);
        // Bounds are set to the minimum size because setCompoundDrawables draws at the drawable's
        // own bounds, which start empty.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Drops any icon on the right text.
     */
    public final void hideRightIcon() {
        rightText.setCompoundDrawables(null, null, null, null);
    }

    public final void setRightIcon() {
        // Uses the same scan selector as useLeftIcon, but places it on the right text.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.btn_scan_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the scan icon on the left text (the healthy-point tab's QR scanner).
     */
    public final void useLeftIcon() {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.btn_scan_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the "me" icon on the right text (the healthy-point tab's account entry).
     */
    public final void useRightIcon() {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.healthyoint_me_seletor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
    }

    public final void setRightVisible(boolean visible) {
        // The text is kept non-clickable so taps reach the enclosing button, which is clickable
        // only while visible.
        rightText.setClickable(false);

        if (visible) {
            rightButton.setClickable(true);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightButton.setClickable(false);
            rightText.setVisibility(View.GONE);
        }
    }

    public final void setLeftVisible(boolean visible) {
        // Mirrors setRightVisible for the left side: the button's clickability follows visibility,
        // while the text never takes taps.
        leftText.setClickable(false);

        if (visible) {
            leftButton.setClickable(true);
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftButton.setClickable(false);
            leftText.setVisibility(View.GONE);
        }
    }
}
