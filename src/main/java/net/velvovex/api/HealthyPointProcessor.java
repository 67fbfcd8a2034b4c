/*
 * Builds command maps for health-point queries, exercise goods, orders and point exchange, and
 * caches two of their replies locally. Chained setters fill the fields, and buildParams sends only
 * the fields that the chosen request type needs. deliverResult saves the available points, or the
 * record timestamp and record items, into the user and database before handing every reply to the
 * base delivery. The record timestamp saved from one reply is sent back as update_tmtp on the next
 * record request.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.HealthyPointRecordTable;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthyPointProcessor extends BaseApiProcessor{

	private static final String logTag = HealthyPointProcessor.class.getSimpleName();
	/**
	 * Left null, buildParams returns an empty map and deliverResult only passes the reply on.
	 */
	private RequestType type = null;
	private int id = 0;	//参数为商品ID
	private int cityId = 0;	//参数为城市ID 专门为获取积分商品处的参数准备的 
	private int catgId = 0; //参数为分类ID 专门为获取积分商品处的参数准备的
	/**
	 * Filled by setPayerName and sent as payer_nm in the exchange request.
	 */
	private String destUserName = "";
	private long destUserId = 0;	//积分赠送的转对象
	private String destNickName = "";	//转对象的昵称
	private double payAmount = 0;	//积分赠送的积分数目
	/**
	 * Both arrays are put into the exchange map as they are, including null when unset.
	 */
	private String[] chatUrls = null;
	private String[] insUrls = null;	
	private String tranInfo = "";		//交易信息
	/**
	 * Sent as tran_sn, only for the order-result command.
	 */
	private String tranSn = "";
	
	public enum RequestType{
		GET_HEALTHY_POINT,	 //获取用户可用积分指令
		GET_HEALTHY_POINT_RECORD,	//获取用户积分量记录指令
		GET_EXERCISE_LIST, //获取可兑换积分商品列表
		GET_EXERCISE_DETAIL,
		GET_ORDER_INFO,
		EXCHANGE_HEALTHY_POINT,	 //兑换积分
		SUBMIT_ORDER,
		GET_ORDER_RESULT
	}
	
	public final HealthyPointProcessor setRequestType(RequestType type) {
		this.type = type;
		return this;
	}
	
	/**
	 * 设置获取积分商品需要的参数
	 * @param goodsId
	 */
	public final HealthyPointProcessor setGoodsId(int goodsId){
		this.id = goodsId;
		return this;
	}
	
	public final HealthyPointProcessor setCityId(int cityId){
		this.cityId = cityId;
		return this;
	}
	
	public final HealthyPointProcessor setCatgId(int catgId){
		this.catgId = catgId;
		return this;
	}
	
	public final HealthyPointProcessor setTranSn(String tranSn){
		this.tranSn = tranSn;
		return this;
	}

	public final HealthyPointProcessor setPayerName(String destName) {
		this.destUserName = destName;
		return this;
	}

	public final HealthyPointProcessor setDestUserId(long destId) {
		this.destUserId = destId;
		return this;
	}

	public final HealthyPointProcessor setDestNickName(String nickName) {
		this.destNickName = nickName;
		return this;
	}

	public final HealthyPointProcessor setPayAmount(double payAmount) {
		this.payAmount = payAmount;
		return this;
	}

	public final HealthyPointProcessor setChatUrls(String[] urls) {
		this.chatUrls = urls;
		return this;
	}

	public final HealthyPointProcessor setInsUrls(String[] urls) {
		this.insUrls = urls;
		return this;
	}

	public final HealthyPointProcessor setTranInfo(String tranInfo) {
		this.tranInfo = tranInfo;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject result) {
		AppInit app = AppManager.getApp();
		UserBean user = app.getUserInfo();
		if(RequestType.GET_HEALTHY_POINT == type){
			// Points are stored only on ret_cd 0; a missing code reads as -153 and skips the
			// update.
			if(result.optInt("ret_cd", -153) == 0){
				user.setPoints(result.optLong("points",0));
				app.updateUser(user);
			}
		}else if(RequestType.GET_HEALTHY_POINT_RECORD == type){
			// The timestamp is saved whenever the key is present, whatever ret_cd says, and a
			// non-numeric value saves 0.
			if(result.has("update_tmtp")){
				user.setHealthyPointRecord(result.optLong("update_tmtp",0));
				app.updateUser(user);
			}
			JSONArray data = result.optJSONArray("item");
			// A present item array replaces the stored records in the per-user database; the
			// helper is closed right after.
			if(data != null){
				HealthyPointRecordTable table = new HealthyPointRecordTable(new AppDatabaseHelper(app, String.valueOf(user.getUserId())));
				table.replaceAll(data);
				table.closeHelper();
			}
		}
		// Every request type, processed or not, reaches the base delivery.
		super.deliverResult(result);
	}
	
	@Override
	public final void deliverError(int errorCode, String errorMsg) {
		super.deliverError(errorCode, errorMsg);
	}

	@Override
	public final Map<String, Object> buildParams() {
		Map<String,Object> map = new HashMap<String, Object>();
		UserBean user = AppManager.getApp().getUserInfo();
		if(RequestType.GET_HEALTHY_POINT == type){
			map.put("cmd", 1301);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
		}else if(RequestType.GET_HEALTHY_POINT_RECORD == type){
			map.put("cmd", 1302);
			// Sends the timestamp saved by the previous record reply.
			map.put("update_tmtp", user.getHealthyPointRecord());
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
		}else if(RequestType.GET_EXERCISE_LIST == type){
			map.put("cmd", 1308);
			map.put("city_id", cityId);
			map.put("catg_id", catgId);
		}else if(type == RequestType.GET_EXERCISE_DETAIL){
			map.put("cmd", 1309);
			// The detail request needs both catg_id and goods_id, so setCatgId and setGoodsId must
			// both be called.
			map.put("catg_id", catgId);
			map.put("goods_id", id);
		}else if(type == RequestType.GET_ORDER_INFO){
			map.put("cmd", 1304);
			map.put("goods_id", id);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
		}else if(RequestType.EXCHANGE_HEALTHY_POINT == type){
			map.put("cmd", 1303);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
			map.put("payer_nm", destUserName);
			map.put("dest_user_id", destUserId);
			map.put("dest_nick_nm", destNickName);
			map.put("pay_amt", payAmount);
			map.put("chat_url", chatUrls);
			map.put("ins_url", insUrls);
		}else if(RequestType.SUBMIT_ORDER == type){
			map.put("cmd", 1306);
			map.put("tran_info", tranInfo);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
		}else if(RequestType.GET_ORDER_RESULT == type){
			map.put("cmd", 1305);
			map.put("tran_sn", tranSn);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
		}
		return map;
	}

}
