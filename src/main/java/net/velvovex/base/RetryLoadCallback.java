/*
 * Passes a retry's outcome on to the callback of the ListLoadHandler whose failure view started
 * it, so the original caller sees the retry like its first load.
 */
package net.velvovex.base;

final class RetryLoadCallback implements ListLoader.LoadCallback {
	final RetryClickListener retryListener;

	RetryLoadCallback(RetryClickListener retryListener) {
		this.retryListener = retryListener;
	}

	@Override
	public final void onSuccess() {
		retryListener.handler.callback.onSuccess();
	}

	@Override
	public final void onError(int errorCode, String error) {
		retryListener.handler.callback.onError(errorCode, error);
	}
}
