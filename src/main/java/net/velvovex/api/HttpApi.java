/*
 * Holds the JSON key names shared by API replies: the list and page-count keys, and the category
 * and total keys of the global search reply.
 */
package net.velvovex.api;

/**
 * 接口返回的通用字段名
 */
public final class HttpApi {
	/** 列表数据 */
	public static final String KEY_LIST = "item";
	/** 分页总数 */
	public static final String KEY_PAGE_TOTAL = "page_total";

	/** 全局搜索(1505)各分类结果及总数 */
	public static final String KEY_NEWS = "news";
	/**
	 * Each category key pairs with a *_total key that holds that category's total count.
	 */
	public static final String KEY_NEWS_TOTAL = "news_total";
	public static final String KEY_QA = "qa";
	public static final String KEY_QA_TOTAL = "qa_total";
	/** 产品结果在 "ins" 下(见 SearchProcess) */
	public static final String KEY_PRODUCT = "ins";
	public static final String KEY_PRODUCT_TOTAL = "ins_total";
	public static final String KEY_CONSULT = "consult";
	public static final String KEY_CONSULT_TOTAL = "consult_total";

	private HttpApi() {
	}
}
