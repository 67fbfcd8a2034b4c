/*
 * Base for request builders: a subclass supplies buildParams, callers chain setters and then call
 * execute, which adds paging fields and either replays a cached JSON reply from disk or queues a
 * JsonApiRequest with RequestManager. Network replies return through BaseResponseListener or
 * BaseErrorListener into handleResponse or deliverError, which pass results to the JsonCallback
 * given to setListener. With paging enabled, handleResponse keeps requesting the next page and
 * gathers each page's "item" entries until a short page arrives, then delivers one combined
 * response. A listener must be set before execute, because delivery calls it directly.
 */
package net.velvovex.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.config.ServerConfig;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.AppUtils;
import net.velvovex.util.FileUtil;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.Md5Utils;
import net.velvovex.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiProcessor {
	private static final String TAG = BaseApiProcessor.class.getSimpleName();

	/**
	 * Receives every result and error; stays null until setListener or setCallback is called.
	 */
	private JsonCallback listener = null;

	protected Object requestTag = "default-tag";

	protected PageQuery pageInfo = null;
	private boolean pagingEnabled = false;

	/**
	 * Package-visible so BaseResponseListener can decide whether to write each reply to the cache
	 * directory.
	 */
	boolean cacheEnabled = false;

	/**
	 * Items gathered across pages; created on the first non-empty page and never cleared in this
	 * class, so later pages keep appending to it.
	 */
	private List<JSONObject> loadedItems = null;
	/**
	 * When empty, page items are appended in arrival order; otherwise AppUtils.mergeLists merges
	 * them by this key.
	 */
	private String itemKey = null;
	/**
	 * 上次更新时间戳
	 */
	private long updateTmtp = -1;

	public final BaseApiProcessor setListener(final JsonCallback listener) {
		this.listener = listener;
		return this;
	}

	public BaseApiProcessor setPageInfo(final PageQuery pageInfo) {
		this.pageInfo = pageInfo;
		return this;
	}

	/**
	 * Plain success/error listener; setListener(RequestListener) wraps it in
	 * RequestListenerCallback so it is stored like a JsonCallback.
	 */
	public static interface RequestListener {
		/**
		 * @return 返回的数据是否可用
		 */
		boolean onSuccess(JSONObject response);

		void onError(int code, String message);
	}

	/**
	 * = setPageInfo(PageQuery), from a PageBean
	 */
	public final BaseApiProcessor setPage(final PageBean page) {
		// Copies the four PageBean fields into the query that getPagingParams later sends as
		// id_index, page_index, page_size and page_total.
		final PageQuery query = new PageQuery();
		query.cursor = page.idIndex;
		query.page = page.pageIndex;
		query.pageSize = page.pageSize;
		query.total = page.pageTotal;
		return setPageInfo(query);
	}

	/**
	 * 从第一页开始
	 */
	public final BaseApiProcessor resetPage() {
		return setPage(new PageBean());
	}

	/**
	 * = setListener(JsonCallback)
	 */
	public final BaseApiProcessor setCallback(final JsonCallback callback) {
		return setListener(callback);
	}

	public final BaseApiProcessor setListener(final RequestListener listener) {
		return setListener(new RequestListenerCallback(listener));
	}

	/**
	 * 参数设置完毕，返回可执行的请求
	 */
	public final BaseApiProcessor build() {
		return this;
	}

	public final Map<String, Object> getPagingParams() {
		// With no page set the map stays empty, so execute adds no paging keys.
		final HashMap<String, Object> params = new HashMap<>();
		if (pageInfo != null) {
			params.put("id_index", pageInfo.cursor);
			params.put("page_index", pageInfo.page);
			params.put("page_size", pageInfo.pageSize);
			params.put("page_total", pageInfo.total);
		}
		return params;
	}

	protected void deliverResult(final JSONObject response) {
		// Needs a listener set beforehand; with none this call fails with a NullPointerException.
		listener.onSuccess(response);
	}

	protected void deliverError(final int retCode, final String retText) {
		// The listener is told first; only afterwards is the local user cleared for code 3.
		listener.onError(retCode, retText);
		// 返回码 3 且用户已登录时清除本地用户
		if (retCode == 3
				&& AppManager.getApp().getUserInfo().isLoggedIn()) {
			AppManager.getApp().clearUser();
		}
	}

	public final BaseApiProcessor enableCache() {
		this.cacheEnabled = true;
		return this;
	}

	public final BaseApiProcessor enablePaging() {
		this.pagingEnabled = true;
		return this;
	}

	/**
	 * 合并分页参数后发送请求
	 */
	public final void execute() {
		// Paging keys are put after buildParams, so they overwrite any same-named keys the
		// subclass set.
		final Map<String, Object> params = this.buildParams();
		params.putAll(this.getPagingParams());
		dispatch(params);
	}

	/**
	 * The cache file name is signParams of the full map, the same name BaseResponseListener writes
	 * under, so only an identical parameter set replays a stored reply; in cache mode an absent,
	 * empty or unparseable file yields error -153 and no network request is made.
	 */
	private void dispatch(final Map<String, Object> params) {
		// 开启缓存且网络类型为 2 时读取本地缓存
		if (cacheEnabled
				&& 2 == NetworkUtil
						.getNetworkType(AppManager.getApp())) {

			Logger.log(TAG, "isReadCache");
			final byte[] cache = FileUtil.readFile(
					StoragePaths.JSON_CACHE_DIR, signParams(params));

			if (null != cache && cache.length != 0) {
				final String c = new String(cache);
				try {
					handleResponse(params, new JSONObject(c));
				} catch (Exception e) {
					deliverError(
							-153,
							AppManager.getApp().getResources()
									.getString(R.string.network_useless));
				}
			} else {
				deliverError(
						-153,
						AppManager.getApp().getResources()
								.getString(R.string.network_useless));
			}

		} else {
			// Any other case, including cache enabled on another network type, goes to the
			// network.
			RequestManager.getInstance().add(createRequest(params), requestTag);
		}
	}

	/**
	 * 请求发往 ServerConfig.apiBaseUrl + cmd (WebProcessor 可改地址、签名和提交方式)
	 */
	JsonApiRequest createRequest(final Map<String, Object> params) {
		// The same params map goes to BaseResponseListener, which may later receive next-page
		// indexes from handleResponse.
		return new JsonApiRequest(ServerConfig.apiBaseUrl, params,
				new BaseResponseListener(this, params),
				new BaseErrorListener(this));
	}

	/**
	 * Adds the last seen timestamp and replaces the current page's "item" array with all items
	 * loaded so far; the finally block delivers the response even if a put fails.
	 */
	private void appendSyncFields(final JSONObject response) {
		try {
			if (-1 != updateTmtp) {
				response.put("update_tmtp", updateTmtp);
			}
			if (loadedItems != null) {
				final JSONArray items = new JSONArray();
				for (final JSONObject itm : loadedItems) {
					items.put(itm);
				}
				response.put("item", items);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			deliverResult(response);
		}
	}

	void handleResponse(Map<String, Object> params, final JSONObject response) {
		if (null == response) {
			deliverError(
					-153,
					AppManager.getApp().getResources()
							.getString(R.string.get_server_data_fail));
		} else {
			Logger.log(TAG, response.toString());
			// A reply without ret_cd reads as -153, which falls to the last branch and is reported
			// with its ret_txt.
			final int retCode = response.optInt(
					"ret_cd",
					-153);
			if (retCode == 0) {
				/**
				 * 读取更新时间戳
				 */
				if (response.has("update_tmtp")) {
					// Kept on the instance so appendSyncFields can add it to this and later
					// deliveries.
					updateTmtp = response.optLong("update_tmtp", 0);
				}
				if (pagingEnabled) {
					if (pageInfo != null) {
						final JSONArray items = response.optJSONArray("item");
						int count = 0;
						if (items != null) {
							count = items.length();
							if (count > 0) {
								if (loadedItems == null) {
									loadedItems = new ArrayList<>();
								}
								// Items are only collected when pageInfo is set; otherwise the
								// else branch reports an error.
								if (TextUtils.isEmpty(itemKey)) {
									for (int i = 0; i < count; ++i) {
										loadedItems.add(items.optJSONObject(i));
									}
								} else {
									AppUtils.mergeLists(loadedItems,
											JsonUtils.toJsonObjectList(items),
											itemKey, true);
								}
							}
						}
						// A reply without page_size is treated as having 10 per page.
						final int pageSize = response
								.optInt("page_size", 10);

						// Example: page_size 10 with 10 items fetches another page; 7 items, or an
						// absent or empty array counted as 0, ends the loop and delivers.
						if (count < pageSize) {
							appendSyncFields(response);
						} else {
							// Next request reuses the reply's id_index and page_index + 1, e.g.
							// reply page_index 3 asks for page 4; the changed map also changes the
							// cache file name.
							params.put("id_index",
									response.optInt("id_index", 0));
							params.put("page_index",
									response.optInt("page_index", 1) + 1);
							dispatch(params);
						}
					} else {
						// Paging enabled without setPage or setPageInfo cannot continue, so it is
						// reported as a request error.
						deliverError(
								-153,
								AppManager
										.getApp()
										.getResources()
										.getString(R.string.request_exception));
					}
				} else {
					appendSyncFields(response);
				}
			} else if (4 == retCode) {
				appendSyncFields(response);
			} else if (97 == retCode) {
				appendSyncFields(response);
			} else {
				deliverError(retCode,
						response.optString("ret_txt", ""));
			}
		}
	}

	abstract protected Map<String, Object> buildParams();

	/**
	 * Appends key followed by value for each entry in map iteration order and hashes the text with
	 * Md5Utils; an empty map returns "".
	 */
	static String signParams(final Map<String, Object> params) {
		String ret = "";
		final Set<String> keys = params.keySet();
		StringBuffer sb = new StringBuffer();
		for (String key : keys) {
			sb.append(key + params.get(key));
		}
		if (sb.length() != 0) {
			ret = Md5Utils.md5(sb.toString());
		}
		return ret;
	}

	/**
	 * Moves a pending timestamp for this name from the in-memory map into preferences and removes
	 * it, so a second call with the same name does nothing.
	 */
	protected static void commitUpdateTmtp(final String name) {
		final AppManager app = AppManager.getInstance();
		final Map<String, Long> timeStamps = app.getTimestamps();
		if (timeStamps.containsKey(name)) {
			app.getPrefs().putLong(name, timeStamps.get(name));
			timeStamps.remove(name);
		}
	}

}
