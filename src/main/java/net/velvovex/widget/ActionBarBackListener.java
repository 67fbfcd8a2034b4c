/*
 * Click listener that sends a tap on the action bar's left button to the owning activity's
 * onBackPressed.
 */
package net.velvovex.widget;

import android.view.View;

final class ActionBarBackListener implements View.OnClickListener {
    final ActionBarHelper actionBar;

    ActionBarBackListener(ActionBarHelper actionBar){
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        actionBar.activity.onBackPressed();
    }
}
