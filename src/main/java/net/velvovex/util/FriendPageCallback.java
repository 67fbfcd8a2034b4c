/*
 * Pages through one friend list by chaining requests. Each response not marked finished copies the
 * server's cursor, next page, page size and total into the shared PageQuery and asks
 * FriendUtils.fetchPage for the next page under the same request code. A finished response sets
 * FriendUtils' flag for its code (1010 customer, 2009 hk, 2030 cn). It then calls
 * listener.onComplete when the flags needed for the user type are set: hk and cn for type 1,
 * customer for the others.
 */
package net.velvovex.util;

import org.json.JSONObject;

import net.velvovex.AppManager;
import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;

final class FriendPageCallback implements JsonCallback  {
	/**
	 * The same PageQuery is mutated and passed on for every page of one chain.
	 */
	final PageQuery bean;
	final int requestCode;

	FriendPageCallback(PageQuery bean, int requestCode) {
		this.bean = bean;
		this.requestCode = requestCode;
	}
	@Override
	public void onSuccess(JSONObject json) {
		// A missing flag counts as not finished, so that response leads to another request.
		boolean finish = json.optBoolean("velvovex_load_finish", false);
		if (!finish) {
			// Each optX falls back to the current value when a field is absent. The next page is
			// the server's page_index plus one, e.g. 3 leads to a request for page 4.
			bean.cursor = json.optLong("id_index", bean.cursor);
			bean.page = json.optInt("page_index", bean.page) + 1;
			bean.pageSize = json.optInt("page_size", bean.pageSize);
			bean.total = json.optInt("page_total", bean.total);
			FriendUtils.fetchPage(bean, requestCode);
		}else {
			if(requestCode == 1010){
				FriendUtils.customerFriendFinished = true;
				Logger.log(FriendUtils.tag, "HK_Friend_Finish : " + FriendUtils.hkFriendFinished +"\n"
						+ " CN_Friend_Finish : " + FriendUtils.cnFriendFinished + "\n"
						+ " Customer_Friend_Finish : "	+ FriendUtils.customerFriendFinished);
				// For type 1 the two chains run side by side, and whichever of 2009 or 2030
				// finishes second sees both flags set and triggers onComplete.
				if(AppManager.getApp().getUserInfo().getType() == 1 && FriendUtils.hkFriendFinished && FriendUtils.cnFriendFinished){
					FriendUtils.listener.onComplete();
				}else if(AppManager.getApp().getUserInfo().getType() != 1 && FriendUtils.customerFriendFinished){
					FriendUtils.listener.onComplete();
				}
			}else if(requestCode == 2009){
				FriendUtils.hkFriendFinished = true;
				Logger.log(FriendUtils.tag, "HK_Friend_Finish : " + FriendUtils.hkFriendFinished +"\n"
						+ " CN_Friend_Finish : " + FriendUtils.cnFriendFinished + "\n"
						+ " Customer_Friend_Finish : "	+ FriendUtils.customerFriendFinished);
				if(AppManager.getApp().getUserInfo().getType() == 1 && FriendUtils.hkFriendFinished && FriendUtils.cnFriendFinished){
					FriendUtils.listener.onComplete();
				}else if(AppManager.getApp().getUserInfo().getType() != 1 && FriendUtils.customerFriendFinished){
					FriendUtils.listener.onComplete();
				}
			}else if(requestCode == 2030){
				FriendUtils.cnFriendFinished = true;
				Logger.log(FriendUtils.tag, "HK_Friend_Finish : " + FriendUtils.hkFriendFinished +"\n"
						+ " CN_Friend_Finish : " + FriendUtils.cnFriendFinished + "\n"
						+ " Customer_Friend_Finish : "	+ FriendUtils.customerFriendFinished);
				if(AppManager.getApp().getUserInfo().getType() == 1 && FriendUtils.hkFriendFinished && FriendUtils.cnFriendFinished){
					FriendUtils.listener.onComplete();
				}else if(AppManager.getApp().getUserInfo().getType() != 1 && FriendUtils.customerFriendFinished){
					FriendUtils.listener.onComplete();
				}
			}
		}
	}
	
	@Override
	public void onError(int code, String errorMsg) {
		// Any page's error is forwarded as is; no further page is requested, so that chain stops
		// and its flag stays false.
		FriendUtils.listener.onError(code, errorMsg);
	}
}
