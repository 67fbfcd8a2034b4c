package net.velvovex.api;

import net.velvovex.bean.PageBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 另一版本处理器的基类：在 BaseApiProcessor 之上提供 handleResponse/onError 钩子、
 * PageBean 分页和 RequestListener 回调
 */
public abstract class BaseProcessor extends BaseApiProcessor {

	public static interface RequestListener {
		/**
		 * @return 返回的数据是否可用
		 */
		boolean onSuccess(JSONObject response);

		void onError(int code, String message);
	}

	/**
	 * 成功返回(ret_cd 0/4/97)时调用，子类处理后交给 super
	 */
	protected void handleResponse(final JSONObject response) {
		super.deliverResult(response);
	}

	public void onError(final int code, final String message) {
		super.deliverError(code, message);
	}

	@Override
	protected final void deliverResult(final JSONObject response) {
		handleResponse(response);
	}

	@Override
	protected final void deliverError(final int retCode, final String retText) {
		onError(retCode, retText);
	}

	public final BaseProcessor setPage(final PageBean page) {
		final PageQuery query = new PageQuery();
		query.cursor = page.idIndex;
		query.page = page.pageIndex;
		query.pageSize = page.pageSize;
		query.total = page.pageTotal;
		setPageInfo(query);
		return this;
	}

	/**
	 * = setListener(JsonCallback)
	 */
	public final BaseProcessor setCallback(final JsonCallback callback) {
		setListener(callback);
		return this;
	}

	public final BaseProcessor setListener(final RequestListener listener) {
		setListener(new RequestListenerCallback(listener));
		return this;
	}
}
