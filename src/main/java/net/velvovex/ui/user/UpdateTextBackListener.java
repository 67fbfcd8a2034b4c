/*
 * Treats a click on its view like the system back key by calling the activity's onBackPressed.
 */
package net.velvovex.ui.user;

import android.view.View;

final class UpdateTextBackListener implements View.OnClickListener {
    final UpdateTextAty activity;

    UpdateTextBackListener(UpdateTextAty aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
