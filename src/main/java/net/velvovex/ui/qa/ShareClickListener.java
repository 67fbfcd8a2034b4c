/*
 * Opens a share popup whose text is the question title currently shown in the detail activity. The
 * popup is anchored at the bottom of the activity's list view with no offset.
 */
package net.velvovex.ui.qa;

import android.view.Gravity;
import android.view.View;

import net.velvovex.bean.ShareInfo;
import net.velvovex.widget.SharePopup;

/**
 * 分享问题
 */
final class ShareClickListener implements View.OnClickListener {
	final QuestionDetailAty aty;

	ShareClickListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		SharePopup sharePopup = new SharePopup(aty, null,
				new ShareInfo("问题详情", aty.titleText.getText().toString()));
		sharePopup.getPopupWindow().showAtLocation(aty.listView, Gravity.BOTTOM, 0, 0);
	}
}
