/*
 * Whenever the optional update dialog closes, by any route, posts message 1 to handler3 at once,
 * so the welcome flow goes on to MainAty.
 */
package net.velvovex.ui;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnDismissListener {
	final WelcomeAty welcomeAty;

	UpdateDismissListener(WelcomeAty aty) {
		welcomeAty = aty;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (welcomeAty.handler3 != null) {
			welcomeAty.handler3.sendEmptyMessageDelayed(1, 0L);
		}
	}
}
