/*
 * Handles one page of a category query for ProductCompareAty. It closes the loading dialog. On
 * ret_cd 0 it stores the new cursor, page, pageSize and total in the PageQuery passed in, tags
 * each item with a company name, merges the page into products by id, and requests the next page
 * when this one was full. After every success it removes the stored product and resizes the list.
 */
package net.velvovex.ui.mall;

import java.util.List;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.CompanyTable;
import net.velvovex.util.AppUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductCompareCallback implements JsonCallback {
	final ProductCompareAty activity;
	final PageQuery productBean;
	final CompanyTable dao;
	final List resultList;
	final int categoryId;
	
	ProductCompareCallback(ProductCompareAty activity, PageQuery productQuery, CompanyTable dao, List resultList, int categoryId) {
		this.activity = activity;
		this.productBean = productQuery;
		this.dao = dao;
		this.resultList = resultList;
		this.categoryId = categoryId;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		LoadingDialog loadingDialog = activity.loadingDialog;
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();

			int retCode = json.optInt("ret_cd", -153);

			if (97 != retCode && retCode == 0) {
				// A missing field keeps the query's current value; page is stored as page_index
				// plus one for the next request.
				productBean.cursor = json.optLong("id_index",
						productBean.cursor);
				productBean.page = json.optInt("page_index", productBean.page) + 1;
				productBean.pageSize = json.optInt("page_size",productBean.pageSize);
				productBean.total = json.optInt("page_total", productBean.total);

				JSONArray data = json.optJSONArray("item");

				if (data != null && data.length() > 0) {

					for (int i = 0; i < data.length(); i++) {
						JSONObject item = data.optJSONObject(i);
						if (item != null) {
							// 塞入公司名称
							String name = dao.getNameByAreaAndId(2,
									item.optInt("co_id", 0));
							try {
								item.put("nm", name);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							resultList.add(item);
						}
					}
										
					AppUtils.mergeLists(activity.products, resultList, "id",
							true);
				}

				// 本页数据已满时, 继续拉取下一页
				if (data != null && data.length() >= productBean.pageSize) {
					activity.loadCompareCategory(productBean, categoryId);
				}
			}

			//将选择的产品从结果中remove出去
			activity.removeSelectedProduct();

			activity.adapter.notifyDataSetChanged();
			ViewUtils.fitListViewHeight(activity.compareList);
			ViewUtils.disableOverScroll(activity.compareList);

	}

	@Override
	public final void onError(int code, String message) {
		LoadingDialog loadingDialog = activity.loadingDialog;
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
			ToastUtil.show(activity, message);

	}
}
