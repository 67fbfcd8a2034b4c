/*
 * Paging callback for the company-list requests. While a response lacks the finish flag, it copies
 * the returned cursor, next page and page size into the shared PageQuery and requests the same
 * list type again. Pages therefore load one after another until the server signals the end.
 * onError does nothing, so an error ends the chain.
 */
package net.velvovex.util;

import org.json.JSONObject;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;

final class PageLoadListener implements JsonCallback {
	final PageQuery query;
	final int listType;
	
	PageLoadListener(final PageQuery query, final int listType) {
		this.query = query;
		this.listType = listType;
	}
	
	@Override
	public final void onSuccess(final JSONObject msg) {
		if (!msg.optBoolean("velvovex_load_finish", false)) {
			this.query.cursor = msg.optInt("id_index", 0);
			// The next page is the returned index plus one, so 3 becomes 4. Missing fields fall
			// back to cursor 0, page 2 and size 20.
			this.query.page = msg.optInt("page_index", 1) + 1;
			this.query.pageSize = msg.optInt("page_size", 20);
			AppUtils.requestPage(this.query, listType);
		}
	}

	@Override
	public final void onError(final int code, final String desc) {
	}
}
