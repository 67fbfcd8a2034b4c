/*
 * Routes BaseApiProcessor's deliverResult and deliverError, made final here, into the overridable
 * handleResponse and onError hooks. An override that still wants the default delivery must call
 * super, or the result stops in the hook.
 */
package net.velvovex.api;

import org.json.JSONObject;

/**
 * 另一版本处理器的基类：在 BaseApiProcessor 之上提供 handleResponse/onError 钩子
 */
public abstract class BaseProcessor extends BaseApiProcessor {

	/**
	 * 成功返回(ret_cd 0/4/97)时调用，子类处理后交给 super
	 */
	protected void handleResponse(final JSONObject response) {
		// Calls the parent's delivery directly. Calling deliverResult here would loop back into
		// handleResponse.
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
}
