/*
 * Any click on the view this listener is set on makes the launch screen open the welcome screen.
 */
package net.velvovex.ui;

import android.view.View;

final class LaunchClickListener implements View.OnClickListener {
    final LaunchAty launchAty;

    LaunchClickListener(LaunchAty aty) {
        launchAty = aty;
    }

    @Override
    public final void onClick(View view) {
        // 进入欢迎界面
        launchAty.openWelcome();
    }
}
