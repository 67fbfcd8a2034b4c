/*
 * Forwards the success or error of a scroll-triggered page load to the callback that was given to
 * bindScrollLoad and is held by the ScrollListener.
 */
package net.velvovex.base;

final class ScrollLoadCallback implements ListLoader.LoadCallback {
    final ScrollListener scrollListener;

    ScrollLoadCallback(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onSuccess() {
        scrollListener.callback.onSuccess();
    }

    @Override
    public final void onError(int errorCode, String error) {
        scrollListener.callback.onError(errorCode, error);
    }
}
