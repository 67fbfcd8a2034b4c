/*
 * Handles the empty view's reload button by restarting from the first page with the loading dialog
 * shown.
 */
package net.velvovex.ui.msg;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重新加载按钮点击事件
 * 
 */
final class ReloadClickListener implements OnClickListener {

	final CNMsgAty activity;

	ReloadClickListener(CNMsgAty aty) {
		this.activity = aty;
	}

	@Override
	public final void onClick(View v) {
		activity.loadData(true, false);
	}
}
