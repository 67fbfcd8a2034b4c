/*
 * Reload-button handler on the failure view. It calls the loader's loadData as a page load, not a
 * refresh, and reports through RetryLoadCallback.
 */
package net.velvovex.base;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ListLoadHandler handler;

	RetryClickListener(ListLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.loader.loadData(false, new RetryLoadCallback(this));
	}
}
