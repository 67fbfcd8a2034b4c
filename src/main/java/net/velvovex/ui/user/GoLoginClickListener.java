/*
 * Starts LoginAty on a tap. The prompt activity is not finished, so it stays underneath.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.view.View;

/**
 * 未登录提示页：点击登录，打开登录页
 */
final class GoLoginClickListener implements View.OnClickListener {
	// GoLoginAty
	final GoLoginAty aty;

	GoLoginClickListener(GoLoginAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View view) {
		aty.startActivity(new Intent(aty, LoginAty.class));
	}
}
