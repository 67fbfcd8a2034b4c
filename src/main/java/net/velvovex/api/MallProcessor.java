/*
 * Builds command maps for insurance companies, product lists, filter options, product details and
 * favourites. Chained setters fill the fields, and buildParams picks the ones each command sends.
 * deliverResult saves a successful favourites list into the current user's database before the
 * base delivery.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteProductDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Insurance listing commands. 1111 and 1131 send no id. The lists send targetId as catg_id or
 * ins_co_id; the product detail and favourite commands send insId as ins_id.
 */
public class MallProcessor extends BaseApiProcessor {

	private static final String logTag = MallProcessor.class.getSimpleName();

	/**
	 * Sent as catg_id for 1109 and 1132, or as ins_co_id for 1110.
	 */
	private int targetId = 0;

	/**
	 * 保险公司 id, 分类产品列表和筛选条件请求附带; -99 为不限
	 */
	private int companyId = -99;

	/**
	 * 分类产品列表的筛选选项, null 为不筛选
	 */
	private JSONArray filter = null;

	/**
	 * Sent as ins_id for the two detail commands and both favourite commands.
	 */
	private long insId = 0;

	/**
	 * 产品所属地区(收藏)
	 */
	private int areaId = 0;

	/**
	 * Left null, buildParams returns an empty map.
	 */
	private RequestType requestType = null;

	public final MallProcessor setRequestType(RequestType type) {
		this.requestType = type;
		return this;
	}

	public final MallProcessor setTargetId(int id) {
		this.targetId = id;
		return this;
	}

	public final MallProcessor setCompanyId(int companyId) {
		this.companyId = companyId;
		return this;
	}

	public final MallProcessor setFilter(JSONArray filter) {
		this.filter = filter;
		return this;
	}

	public final MallProcessor setInsId(long insId) {
		this.insId = insId;
		return this;
	}

	public final MallProcessor setAreaId(int areaId) {
		this.areaId = areaId;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject result) {
		// Saves only when ret_cd is 0 and the reply has an item array. A missing ret_cd reads as
		// -153 and skips the save.
		if (requestType == RequestType.GET_FAVOURITE_PRODUCT_LIST && result.optInt("ret_cd", -153) == 0
				&& result.optJSONArray("item") != null) {
			// 收藏的产品存入当前用户的库
			UserBean user = AppManager.getApp().getUserInfo();
			new FavouriteProductDao(DatabaseManager.getInstance().getHelper(AppManager.getApp(),
					String.valueOf(user.getUserId()))).save(result.optJSONArray("item"));
		}
		super.deliverResult(result);
	}

	public enum RequestType {
		GET_INSURAN_COMPANY_LIST, GET_INSURANCE_LIST_CATEGORY, GET_INSURANCE_LIST_COMPANY,
		// CMD_ID = 1131 大陆保险分类
		GET_CN_INS_CATGS,
		// CMD_ID = 1132 产品列表的筛选条件
		GET_CN_INS_FILTER,
		// CMD_ID = 1120
		GET_CN_INS_DETAIL,
		// CMD_ID = 1121
		GET_HK_INS_DETAIL,
		// CMD_ID = 1117
		ADD_FAVOURITE_PRODUCT,
		// CMD_ID = 1118
		DEL_FAVOURITE_PRODUCT,
		// CMD_ID = 1119
		GET_FAVOURITE_PRODUCT_LIST
	}

	@Override
	public final Map<String, Object> buildParams() {
		final Map<String, Object> map = new HashMap<String, Object>();
		if (requestType == RequestType.GET_INSURAN_COMPANY_LIST) {
			map.put("cmd", 1111);
		} else if(requestType == RequestType.GET_INSURANCE_LIST_CATEGORY) {
			map.put("cmd", 1109);
			map.put("catg_id", targetId);
			// Only 1109 treats -99 as unset; 1132 sends companyId even when it is -99.
			if (companyId != -99) {
				map.put("ins_co_id", companyId);
			}
			if (filter != null) {
				// The filter goes into the map as a JSONArray under options.
				map.put("options", filter);
			}
		} else if(requestType == RequestType.GET_INSURANCE_LIST_COMPANY) {
			map.put("cmd", 1110);
			map.put("ins_co_id", targetId);
		} else if (requestType == RequestType.GET_CN_INS_CATGS) {
			map.put("cmd", 1131);
		} else if (requestType == RequestType.GET_CN_INS_FILTER) {
			map.put("cmd", 1132);
			map.put("catg_id", targetId);
			map.put("ins_co_id", companyId);
		} else if (requestType == RequestType.GET_CN_INS_DETAIL) {
			map.put("cmd", 1120);
			map.put("ins_id", insId);
		} else if (requestType == RequestType.GET_HK_INS_DETAIL) {
			map.put("cmd", 1121);
			map.put("ins_id", insId);
		} else if (requestType == RequestType.ADD_FAVOURITE_PRODUCT
				|| requestType == RequestType.DEL_FAVOURITE_PRODUCT) {
			final UserBean user = AppManager.getApp().getUserInfo();
			// Add and delete send identical fields and differ only in cmd, 1117 or 1118.
			map.put("cmd", requestType == RequestType.ADD_FAVOURITE_PRODUCT ? 1117 : 1118);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
			map.put("ins_id", insId);
			map.put("area_id", areaId);
		} else if (requestType == RequestType.GET_FAVOURITE_PRODUCT_LIST) {
			map.put("cmd", 1119);
			// 当前用户的收藏
			map.put("dest_user_id", AppManager.getApp().getUserInfo().getUserId());
		}
		return map;
	}
}
