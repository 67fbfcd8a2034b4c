/*
 * Drives paged loading of JSON rows into a list view from either a server request or a local page
 * source, chosen by dataFrom. load() fetches the first page, setLoadListener fetches later pages
 * when the list asks for more, and setRefreshListener reloads from page one; these go through
 * loadPage or loadFromDb, which write into the shared items list and notify the adapter. page,
 * noMoreData and loading are state shared by all these paths. noMoreData stops further loads, and
 * loading keeps the idle-scroll path from starting a local load while a server request runs.
 */
package net.velvovex.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

import net.velvovex.R;
import net.velvovex.api.BaseApiProcessor;
import net.velvovex.api.HttpApi;
import net.velvovex.bean.PageBean;
import net.velvovex.database.LocalPageSource;
import net.velvovex.util.Logger;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a list view, its adapter and a shared item list to paged loading from a BaseApiProcessor
 * request or a LocalPageSource. Rows are added to and removed from the items list in place, so the
 * adapter must read that same list instance.
 */
public class PageComponentInhanced {
	private final String tag = PageComponentInhanced.class.getSimpleName();
	private Activity activity;
	SwipeRefreshLayout refreshLayout;
	AutoLoadListView listView;
	BaseAdapter adapter;
	List<JSONObject> items;
	/**
	 * Replaced by a fresh PageBean on every reset load, so a reference taken earlier from
	 * getPage() stops tracking the current page after load() or a refresh.
	 */
	PageBean page;
	/**
	 * Set when a page comes back short, when a server response fails or cannot be used, or when
	 * the local source returns fewer rows than the pages requested so far; it is cleared only by a
	 * reset or a refresh.
	 */
	boolean noMoreData = false;
	private BaseApiProcessor request;
	/**
	 * True from the start of a server request until its success callback finishes; the idle-scroll
	 * path skips local loading while it is set.
	 */
	boolean loading = false;
	private LocalPageSource dbLoader;
	/**
	 * Becomes true once setDbLoader has run, including when the scroll listener adopts the adapter
	 * as the source, so the adapter check stops after it first succeeds.
	 */
	private boolean dbLoaderSet = false;

	String idField = null;

	String filterField = null;

	public enum DataFrom {
		Server, // 服务器返回的数据
		DB // 数据库加载的数据
	};

	DataFrom dataFrom;

	private static void log(String message) {
		Logger.log(message);
	}

	public PageComponentInhanced(Activity activity,
			SwipeRefreshLayout refreshLayout, AutoLoadListView listView,
			BaseAdapter adapter, List<JSONObject> items, String idField) {
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.listView = listView;
		this.adapter = adapter;
		this.items = items;
		this.listView.setAdapter(adapter);

		// A null or empty idField leaves the field null.
		if (idField != null && idField.length() != 0)
			this.idField = idField;

		page = new PageBean();

		if (refreshLayout != null) {
			refreshLayout.setColorSchemeResources(
					R.color.blue_navigation_btn, R.color.holo_green_light,
					R.color.holo_orange_light, R.color.holo_red_light);
		}

		// Server is the default source until setDataFrom changes it.
		dataFrom = DataFrom.Server;

		this.listView.setDividerHeight(0);

		// 滚动停止时，如果有本地数据源，从数据库加载下一页
		this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The local source is consulted on idle scroll only in Server mode; in DB mode
					// this listener does nothing.
					if (dataFrom == DataFrom.Server) {
						// Before any loader is set, an adapter that implements LocalPageSource is
						// adopted; otherwise the scroll is ignored and the check repeats on the
						// next idle state.
						if (!dbLoaderSet) {
							if (dbLoader == null) {
								// 适配器实现了本地数据源接口时，用它作为本地数据源
								if (adapter instanceof LocalPageSource) {
									setDbLoader((LocalPageSource) adapter);
								} else {
									log("未指定本地数据源，不从本地数据库获取数据，如不需要请忽略此消息");
									break;
								}
							}
						} else {
							if (dbLoader == null)
								break;
						}
						if (loading) {
							break;
						}
						if (absListView != null) {
							// Loads only when the adapter count is at most the last visible
							// position minus one; for example, with 10 rows the last visible
							// position must be 11 or more.
							int count = absListView.getLastVisiblePosition() - 1;
							if (adapter.getCount() <= count) {
								if (noMoreData == false) { // 还有数据，继续从数据库加载
									// The callback is empty, so local results reached this way
									// only change items and noMoreData, not the list's loading or
									// all-data flags.
									loadFromDb(new PageCallback() {
										@Override
										public void onSuccess() {
										}

										@Override
										public void onError(int e,
												String content) {
										}
									});
								}
							}
						}
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * 显示空数据提示
	 */
	public final void showEmpty(String message) {
		listView.setEmptyViewEnabled(true);
		listView.getMyEmptyView().setMessage(message);
		listView.setEmptyType(1);
	}

	public final PageComponentInhanced setFilterField(String filterField) {
		this.filterField = filterField;
		return this;
	}

	public final PageComponentInhanced setRequest(BaseApiProcessor request) {
		this.request = request;
		return this;
	}

	public final PageComponentInhanced setDbLoader(LocalPageSource loader) {
		dbLoader = loader;
		dbLoaderSet = true;
		return this;
	}

	public final PageComponentInhanced setDataFrom(DataFrom from) {
		dataFrom = from;
		return this;
	}

	public final PageBean getPage() {
		return page;
	}

	/**
	 * Completion callback used by every load path; one of its two methods is called for each load
	 * attempt.
	 */
	public static interface PageCallback {
		public abstract void onSuccess();

		public abstract void onError(int error, String content);
	}

	/**
	 * 第一次加载
	 */
	public final void load(final PageCallback pc) {
		// Turns on both loading indicators before the request; each callback below turns them off
		// again before handing the result to pc.
		if (refreshLayout != null)
			refreshLayout.setRefreshing(true);
		listView.setIsLoading(true);
		// Clears any earlier all-data flag so the list can ask for more pages after this load.
		listView.setIsAllData(false);
		if (dataFrom == DataFrom.Server) {
			// reset=true makes loadPage start from a fresh PageBean and replace the rows instead
			// of appending.
			loadPage(true, new PageCallback() {
				@Override
				public void onSuccess() {
					if (refreshLayout != null)
						refreshLayout.setRefreshing(false);
					listView.setIsLoading(false);
					if (pc != null)
						pc.onSuccess();
				}

				@Override
				public void onError(int error, String content) {
					if (refreshLayout != null)
						refreshLayout.setRefreshing(false);
					listView.setIsLoading(false);
					if (pc != null)
						pc.onError(error, content);
				}
			});
		} else if (dataFrom == DataFrom.DB) {
			// In DB mode the page state is not reset, so the rows loaded depend on the page index
			// that earlier loads left.
			loadFromDb(new PageCallback() {
				@Override
				public void onSuccess() {
					if (refreshLayout != null)
						refreshLayout.setRefreshing(false);
					listView.setIsLoading(false);
					if (pc != null)
						pc.onSuccess();
				}

				@Override
				public void onError(int error, String content) {
					if (refreshLayout != null)
						refreshLayout.setRefreshing(false);
					listView.setIsLoading(false);
					if (pc != null)
						pc.onError(error, content);
				}
			});
		}
	}

	/**
	 * Requires a non-null refreshLayout. A pull-to-refresh restarts from page one and clears
	 * noMoreData, then reloads with reset so the rows are replaced.
	 */
	public final void setRefreshListener(final PageCallback pc) {
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						page.pageIndex = 1;
						noMoreData = false;
						loadPage(true, new PageCallback() {
							@Override
							public void onSuccess() {
								if (refreshLayout != null)
									refreshLayout.setRefreshing(false);
								if (pc != null) {
									pc.onSuccess();
								}
							}

							@Override
							public void onError(int error, String content) {
								if (refreshLayout != null)
									refreshLayout.setRefreshing(false);
								if (pc != null)
									pc.onError(error, content);
							}
						});
					}
				});
	}

	/**
	 * Registers the list's load-more hook; each trigger fetches the next page from the current
	 * source and then reports to the list whether all data has arrived.
	 */
	public final void setLoadListener(final PageCallback pc) {
		listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
			@Override
			public void onLoadMore() {
				listView.setIsLoading(true);
				if (dataFrom == DataFrom.Server) {
					// The index is advanced before the request so loadPage asks for the next page;
					// onError steps it back, so after a failed page 2 the index returns to 1 and
					// the next attempt asks for page 2 again.
					page.pageIndex++;
					loadPage(false, new PageCallback() {
						@Override
						public void onSuccess() {
							// noMoreData was set inside loadPage when the page came back short, so
							// the list stops asking for more.
							listView.setIsAllData(noMoreData);
							listView.setIsLoading(false);
							if (pc != null)
								pc.onSuccess();
						}

						@Override
						public void onError(int error, String content) {
							page.pageIndex--;
							listView.setIsLoading(false);
							if (pc != null)
								pc.onError(error, content);
						}
					});
				} else if (dataFrom == DataFrom.DB) {
					// loadFromDb advances pageIndex itself, so it is not incremented here.
					loadFromDb(new PageCallback() {
						@Override
						public void onSuccess() {
							listView.setIsAllData(noMoreData);
							listView.setIsLoading(false);
							if (pc != null)
								pc.onSuccess();
						}

						@Override
						public void onError(int error, String content) {
							listView.setIsLoading(false);
							if (pc != null)
								pc.onError(error, content);
						}
					});
				}

			}
		});
	}

	/**
	 * Fetches one server page with the current PageBean. With reset it first starts over with a
	 * new PageBean and clears noMoreData; with no request set it reports error -153 and sends
	 * nothing.
	 */
	final void loadPage(final boolean reset, final PageCallback pc) {
		if (reset) {
			page = new PageBean();
			noMoreData = false;
		}
		if (request == null) {
			pc.onError(-153, "");
		} else {
			loading = true;
			// setPage hands the request the current PageBean, so pageIndex and pageSize as they
			// stand now select the page.
			request.setPage(page).setListener(new BaseApiProcessor.RequestListener() {
				@Override
				public boolean onSuccess(JSONObject response) {
					boolean result = false;
					try {
						// A response without the list key throws here and is treated as unusable.
						JSONArray array = response
								.getJSONArray(HttpApi.KEY_LIST);
						// Old rows are dropped only on reset and only after a list has parsed, so
						// a failed or unusable response keeps the rows already shown.
						if (reset) {
							items.clear();
							// 首次加载时记录总数
							JSONObject pageTotalNode = response
									.optJSONObject(HttpApi.KEY_PAGE_TOTAL);
							if (pageTotalNode != null) {
								// pageTotal stays at the new PageBean's 0 when the total node is
								// absent; a missing all_num also reads as 0 through optInt.
								page.pageTotal = pageTotalNode.optInt("all_num");
							}
						}
						for (int i = 0; i < array.length(); i++) {
							items.add(array.getJSONObject(i));
						}

						// A short page marks the end: with pageSize 10, a page of 7 rows sets
						// noMoreData, while exactly 10 rows leaves it false and one more request
						// follows.
						if (array.length() < page.pageSize) {
							noMoreData = true;
						}
						adapter.notifyDataSetChanged();
						result = true;
					} catch (JSONException e) {
						e.printStackTrace();
						result = false;
					}
					if (result) {
						pc.onSuccess();
					} else {
						// 返回成功但没有可用数据时不再继续加载
						noMoreData = true;
						pc.onError(-1, "");
					}

					// 回调结束后才允许下一次加载
					loading = false;

					// The return value tells the processor whether the response was usable.
					return result;
				}

				@Override
				public void onError(int errorType, String message) {
					// 失败后不再继续加载
					noMoreData = true;
					pc.onError(errorType, message);
				}
			}).execute();
		}
	}

	/**
	 * Loads from the local source synchronously. The returned list is treated as every row so far,
	 * so items is replaced rather than appended, and its size is compared with pageSize times
	 * pageIndex.
	 */
	final void loadFromDb(final PageCallback pc) {
		if (dbLoader != null) {
			List<JSONObject> list = dbLoader.load(page, dbLoaderSet);
			items.clear();
			items.addAll(list);
			adapter.notifyDataSetChanged();
			// With pageSize 10 at pageIndex 2, fewer than 20 rows sets noMoreData; pageIndex then
			// moves to 3 for the next call.
			if (list.size() < page.pageSize * page.pageIndex) {
				noMoreData = true;
			}
			page.pageIndex++;
			pc.onSuccess();
		} else {
			// Uses the same -153 code that loadPage reports when no request is set.
			pc.onError(-153, "数据库不存在");
		}
	}
}
