/*
 * Reloads order info on QRCodeShowAty whenever any message reaches this handler; the message's
 * content is ignored.
 */
package net.velvovex.ui.healthypoint;

import android.os.Handler;
import android.os.Message;

/** 
 * 用于QRCode刷新
 */
final class QRCodeHandler extends Handler {
	
	final QRCodeShowAty activity;
	
	QRCodeHandler(QRCodeShowAty activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadOrderInfo();
	}
	
}
