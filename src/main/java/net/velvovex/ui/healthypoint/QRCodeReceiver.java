/*
 * Listens for a point-conversion broadcast and acts when its "tran_sn" matches the transaction
 * QRCodeShowAty holds in tranSn. On a match it opens ConvertPointAty and finishes the QR screen. A
 * state of 0 passes the broadcast's "finish_order" text along; any other state passes an empty
 * string. Broadcasts with a missing, empty or different transaction number are ignored.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.util.Logger;

/** 
 * 用于接收提示积分转换
 */
final class QRCodeReceiver extends BroadcastReceiver {
	
	final QRCodeShowAty activity;
	
	QRCodeReceiver(QRCodeShowAty activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		String tranSN = data.getStringExtra("tran_sn");
		String returnStr = data.getStringExtra("finish_order");
		// A missing state reads as -1 and is handled like any non-zero state.
		int state = data.getIntExtra("state", -1);
		Logger.log(activity.pageName, "tranSN:" + tranSN + ",mCurrentTranSN:" + activity.tranSn);
		Intent intent = new Intent(activity, ConvertPointAty.class);
		if (!((null == tranSN || 0 == tranSN.length()))
				&& tranSN.equals(activity.tranSn) && (0 == state)) {
			// 0:交易成功
			if (0 == state) {
				Logger.log("XGTAG", "returnStr : " + returnStr);
				intent.putExtra("finish_order", returnStr);
				activity.startActivity(intent);
				activity.finish();
			} else {
				intent.putExtra("finish_order", "");
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (!((null == tranSN) || (0 == tranSN.length()))
				&& tranSN.equals(activity.tranSn) && (0 != state)) {
			intent.putExtra("finish_order", "");
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
}
