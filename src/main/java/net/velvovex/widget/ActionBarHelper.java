/*
 * Wraps the title bar inside a BaseActivity's own layout. The constructor looks up the left, right
 * and title views by fixed ids, makes the left button trigger back navigation through
 * ActionBarBackListener, and hides the right text. The setters then change text, icons, listeners
 * and visibility. The activity must already have set a content view holding these ids before
 * construction, since the views are cached once and used without null checks.
 */
package net.velvovex.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;

public final class ActionBarHelper {

    /**
     * Package-private so ActionBarBackListener can reach the activity whose onBackPressed it
     * calls.
     */
    BaseActivity activity = null;

    private LinearLayout leftButton = null;
    private LinearLayout rightButton = null;
    private TextView rightText = null;
    private TextView titleText = null;
    private ImageView leftIcon = null;

    public ActionBarHelper(BaseActivity activity) {
        this.activity = activity;

        leftButton = (LinearLayout) this.activity.findViewById(R.id.btn_actionbar_left);
        leftIcon = (ImageView) this.activity.findViewById(R.id.iv_actionbar_left);

        rightButton = (LinearLayout) this.activity.findViewById(R.id.btn_actionbar_right);
        rightText = (TextView) this.activity.findViewById(R.id.tv_actionbar_right);

        titleText = (TextView) this.activity.findViewById(R.id.tv_actionbar_title);

        // The icon is made non-clickable and the enclosing button clickable, so taps on the icon
        // are handled by the button and its listener.
        leftIcon.setClickable(false);
        leftButton.setClickable(true);
        leftIcon.setVisibility(View.VISIBLE);

        setRightVisible(false);
        // This default back action stays until setLeftClickListener replaces it; resetLeftButton
        // does not reinstall it.
        leftButton.setOnClickListener(new ActionBarBackListener(this));
    }

    public final void setTransparentBackground() {
        activity.findViewById(R.id.ll_actionbar_root).setBackgroundResource(R.color.black_transparent_scan);
    }

    public final void hideActionBar() {
        activity.findViewById(R.id.ll_actionbar_root).setVisibility(View.GONE);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final TextView getTitleView(){
        return titleText;
    }

    public final void setTitle(int titleId) {
        String title = activity.getResources().getString(titleId);
        titleText.setText(title);
    }

    public final void setTitleClickListener(View.OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    public final void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public final void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public final void setRightText(int stringId) {
        String name = activity.getResources().getString(stringId);
        rightText.setText(name);
    }

    public final void setRightText(String name) {
        rightText.setText(name);
    }

    public final void setRightIcon(int resourceId) {
        Drawable drawable = activity.getResources().getDrawable(resourceId);
        // setCompoundDrawables draws the drawable at its current bounds, so they are set to its
        // minimum size first; without this it would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
    }

    public final void setRightVisible(boolean visible) {
        // The text stays non-clickable in both branches, so only the enclosing button takes taps,
        // and only while visible is true.
        rightText.setClickable(false);

        if (visible) {
            rightButton.setClickable(true);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightButton.setClickable(false);
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or disables the right button (a save/confirm action), e.g. while its request runs.
     */
    public final void setEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
        rightText.setEnabled(enabled);
    }

    public final void resetLeftButton(){
        leftIcon.setClickable(false);
        leftButton.setClickable(true);
        leftIcon.setVisibility(View.VISIBLE);
    }
}
