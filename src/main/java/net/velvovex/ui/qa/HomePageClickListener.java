/*
 * Opens the consultant detail page for the user whose Q&A centre is showing.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.consult.ConsultDetailAty;

/**
 * 顾问的问答主页: 右上角进入顾问主页
 */
final class HomePageClickListener implements View.OnClickListener {
	final QaCenterAty aty;

	HomePageClickListener(QaCenterAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(aty, ConsultDetailAty.class);
		// The consultant id passed is the target user's id, so targetUser must already be set.
		intent.putExtra("consult_id", aty.targetUser.getUserId());
		aty.startActivity(intent);
	}
}
