/*
 * Lets a list read stored rows for all pages up to the requested one.
 */
package net.velvovex.database;

import java.util.List;

import net.velvovex.bean.PageBean;

import org.json.JSONObject;

/**
 * 本地分页数据源：返回第1页到 page.pageIndex 页的全部行
 */
public interface LocalPageSource {
	List<JSONObject> load(PageBean page, boolean loaderSet);
}
