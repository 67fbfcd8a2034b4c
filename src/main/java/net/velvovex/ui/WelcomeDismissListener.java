/*
 * Set on the forced update dialog. Any dismissal, including a back press, calls
 * AppManager.finishAll instead of going on to the main screen.
 */
package net.velvovex.ui;

import android.content.DialogInterface;

import net.velvovex.AppManager;

final class WelcomeDismissListener implements DialogInterface.OnDismissListener {
	final WelcomeAty welcomeAty;

	WelcomeDismissListener(WelcomeAty aty) {
		welcomeAty = aty;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		AppManager.finishAll();
	}
}
