/*
 * Handles the reply to an appeal request made by CommentAppealAty and writes the result back into
 * that activity's fields and views. Both success and error dismiss the activity's loading dialog
 * first. The appeal count, timestamp and result text are stored on the activity, and the views
 * that get filled depend on the activity's current state.
 */
package net.velvovex.ui.consult;

import android.view.View;

import net.velvovex.R;
import net.velvovex.base.BaseRequester;
import net.velvovex.dao.AppealBean;
import net.velvovex.util.DateUtils;
import net.velvovex.util.ToastUtil;

final class AppealResultCallback implements BaseRequester.ResponseCallback {
	final CommentAppealAty appealAty;
	AppealResultCallback(CommentAppealAty appealAty) {this.appealAty = appealAty;}

	@Override
	public final void onSuccess(Object data) {
		AppealBean bean = (AppealBean)data;
		appealAty.loadingDialog.dismiss();
 		if (bean == null) {
 			ToastUtil.show(appealAty, R.string.no_data);
 		} else if (bean.getRet_cd() == 0) {
 			appealAty.appealNum = bean.getNum();
			appealAty.appealTmtp = bean.getTmtp();
			appealAty.resultText = bean.getRes_cntt();
			// The stored timestamp is multiplied by 1000 to get milliseconds, so 86400 becomes
			// 86400000. The L suffix makes the product a long.
			String date = DateUtils.formatTimestamp(appealAty.appealTmtp * 1000L, "yyyy年MM月dd日");
			switch (appealAty.state) {
			case 1:
				appealAty.timeText.setText("提交申诉时间：" + date);
				break;
			case 3:
				appealAty.timeText.setText(date);
				appealAty.commentTimeText.setText(date);
				appealAty.failReasonText.setText(appealAty.resultText);
				// The retry button shows only while the appeal count is 0 or 1. Its clicks go to
				// the activity's own onClick.
				if (appealAty.appealNum < 2) {
					appealAty.againButton.setVisibility(View.VISIBLE);
					appealAty.againButton.setOnClickListener(appealAty);
				} else {
					appealAty.againButton.setVisibility(View.GONE);
				}
				break;
			default:break;
			}
 		} else if (bean.getRet_cd() == 3) {
 			// Return code 3 logs the user out instead of showing a message. Any other non-zero
 			// code shows the server text.
 			appealAty.appInstance.logoutInContext(appealAty);
 		} else {
 			ToastUtil.show(appealAty, bean.getRet_txt());
 		}
	}

	@Override
	public final void onError(String tag) {
		appealAty.loadingDialog.dismiss();
	}
}
