package net.velvovex.web;

/**
 * 网页的一次调用，在主线程交给 WebJsBridge 分发
 */
final class WebJsCall implements Runnable {
	final WebJsBridge bridge;
	final String name;
	final String data;
	final String callback;

	WebJsCall(WebJsBridge bridge, String name, String data, String callback) {
		this.bridge = bridge;
		this.name = name;
		this.data = data;
		this.callback = callback;
	}

	@Override
	public final void run() {
		bridge.dispatch(name, data, callback);
	}
}
