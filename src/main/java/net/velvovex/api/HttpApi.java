package net.velvovex.api;

/**
 * 接口返回的通用字段名
 */
public final class HttpApi {
	/** 列表数据 */
	public static final String KEY_LIST = "item";
	/** 分页总数 */
	public static final String KEY_PAGE_TOTAL = "page_total";

	private HttpApi() {
	}
}
