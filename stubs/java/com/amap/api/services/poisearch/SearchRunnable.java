/* Stand-in for the AMap search SDK (com.amap.api.services.poisearch): runs one asynchronous search. */
package com.amap.api.services.poisearch;

final class SearchRunnable implements Runnable {
	final PoiSearch search;

	SearchRunnable(PoiSearch search) {
		this.search = search;
	}

	@Override
	public void run() {
		search.search();
	}
}
