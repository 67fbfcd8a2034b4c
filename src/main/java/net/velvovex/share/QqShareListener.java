/*
 * Handles the result of a QQ share; only an error with code -6 does anything, showing the
 * uninstalled toast through the context of the QqShare that created this listener.
 */
package net.velvovex.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

/**
 * QQ分享回调
 */
final class QqShareListener implements IUiListener{
	final QqShare qqShare;
	QqShareListener(QqShare qqShare){
		this.qqShare = qqShare;
	}
	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError ui) {
		// -6：未安装QQ
		if(ui.errorCode == -6){
			ToastUtil.show(qqShare.context, R.string.uninstalled);
		}
	}

	@Override
	public void onCancel() {
	}
}
