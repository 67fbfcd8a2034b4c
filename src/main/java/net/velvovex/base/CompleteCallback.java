package net.velvovex.base;

/**
 * Ends a load started by ListLoader.load/reload or by the scroll at the end of the list: closes
 * the loading dialog and tells the given listener, or else the loader's OnCompleteListener.
 */
final class CompleteCallback implements ListLoader.LoadCallback {
	final ListLoader loader;
	final boolean fromEmpty;
	final ListLoader.OnCompleteListener listener;

	CompleteCallback(ListLoader loader, boolean fromEmpty, ListLoader.OnCompleteListener listener) {
		this.loader = loader;
		this.fromEmpty = fromEmpty;
		this.listener = listener;
	}

	@Override
	public final void onSuccess() {
		loader.firstLoaded = true;
		if (loader.loadingDialog != null) {
			loader.loadingDialog.dismiss();
		}
		ListLoader.OnCompleteListener l = listener != null ? listener : loader.onCompleteListener;
		if (l != null) {
			l.onLoadSuccessfully(fromEmpty);
		}
	}

	@Override
	public final void onError(int errorCode, String error) {
		if (loader.loadingDialog != null) {
			loader.loadingDialog.dismiss();
		}
	}
}
