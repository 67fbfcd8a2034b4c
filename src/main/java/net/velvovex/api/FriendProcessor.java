/*
 * Builds request parameters for the friend-list, add-friend and delete-friend commands and handles
 * their replies. Callers set the request type, list command and target user through chained
 * setters, then buildParams turns those fields into a command map. For list replies, deliverResult
 * writes each page into the current user's friends table, tagging every row with a friend type. On
 * page 1 it deletes that type's old rows and parks the server timestamp in the shared AppManager
 * timestamp map. syncUpdateTime then copies that timestamp into the user record once the last page
 * arrives. Add and delete replies go to a FriendUtils listener instead of the base delivery.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.util.FriendUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendProcessor extends BaseApiProcessor {
	
	private final String logTag = FriendProcessor.class.getSimpleName();
	private FriendRequestType requestType = null;
	private int listType = 0;
	/**
	 * Sent as dest_user_id, but only by the add and delete commands.
	 */
	long destUserId = 0;
	
	public final FriendProcessor setRequestType(FriendRequestType requestType) {
		this.requestType = requestType;
		return this;
	}
	
	/**<p>
	 * 设置好友列表的请求指令
	 * <b>1010、2009、2030</b> 分别对应 velvovex_friend_type 的 1、2、3
	 * 
	 */
	public final FriendProcessor setListType(int type) {
		listType = type;
		return this;
	}

	public final FriendProcessor setDestUserId(long destUserId) {
		this.destUserId = destUserId;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject result) {
		final AppInit app = AppManager.getApp();
		MyFriendsTable table = null;
		try {
			if (requestType == FriendRequestType.GET_LIST) {
				// Combines the list command and the user id. For example, list 2009 for user 42
				// gives "velvovex_update_tmtp_friendinfo200942". syncUpdateTime rebuilds this key,
				// so the two must stay identical.
				final String updateTimestampKey = "velvovex_update_tmtp_friendinfo" + this.listType + app.getUserInfo().getUserId();
				// A missing ret_cd reads as -153. Code 4 ends loading before the table is opened,
				// so no rows are deleted and no timestamp is stored; the finally block still
				// delivers the result.
				if (result.optInt("ret_cd", -153) == 4) {
					result.put("velvovex_load_finish", true);
					return;
				}
				// Maps the list command to the stored velvovex_friend_type. Any other command keeps
				// 0.
				int type = 0;
				if (this.listType == 2009) {
					type = 2;
				} else if (this.listType == 2030) {
					type = 3;
				} else if (this.listType == 1010) {
					type = 1;
				}

				// The database is named by the user id string, so each user has a separate friends
				// store.
				table = new MyFriendsTable(new AppDatabaseHelper(app,
						String.valueOf(app.getUserInfo().getUserId())));
				// Only page 1 clears the old rows of this type and records the new timestamp;
				// later pages just append. The page_index value must be an Integer for the cast.
				if (getPagingParams().containsKey("page_index")) {
					if ((Integer) getPagingParams().get("page_index") == 1) {
						// Defaults to 0 when the reply has no update_tmtp.
						long update_tmtp = result.optLong("update_tmtp", 0);
						AppManager.getInstance().getTimestamps()
								.put(updateTimestampKey, update_tmtp);
						table.deleteRows("`velvovex_friend_type`=?",
								new String[] { String.valueOf(type) });
					}
				}
				// Code 97 finishes loading and commits the parked timestamp. On page 1 the rows of
				// this type are already deleted by this point.
				if (result.optInt("ret_cd", -153) == 97) {
					result.put("velvovex_load_finish", true);
					syncUpdateTime();
					return;
				}
				
				JSONArray data = result.optJSONArray("item");
				if (data == null || data.length() == 0) {
					result.put("velvovex_load_finish", true);
					syncUpdateTime();
					return;
				}
				// The type tag lets all three lists share one table, and lets the page-1 delete
				// remove only the rows of this list.
				for (int i = 0; i < data.length(); i++) {
					JSONObject jobj = data.optJSONObject(i).put(
							"velvovex_friend_type", type);
					data.put(i, jobj);
				}
				table.insertAll(data);
				// A short page is taken as the last one. With page_size 10 (also the default), 7
				// items finish loading and commit the timestamp, while exactly 10 items wait for
				// another page.
				if (data.length() < result.optInt("page_size", 10)) {
					result.put("velvovex_load_finish", true);
					syncUpdateTime();
				}
			}else if(requestType == FriendRequestType.DELETE_FRIEND){
				// Nothing is delivered here, because the finally block delivers only list replies.
				FriendUtils.setListener( new FriendSyncCallback(this, result) );
			}else if(requestType == FriendRequestType.ADD_FRIEND){
				FriendUtils.setListener( new FriendCallback(this, result) );
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns, so an opened table is always
			// closed.
			if (table != null) {
				table.closeHelper();
			}
			if(requestType == FriendRequestType.GET_LIST)super.deliverResult(result);
		}
	}
	
	/**
	 * 好友回调完成后把结果交给监听器(不再经过上面的处理)
	 */
	final void deliverToListener(JSONObject result) {
		super.deliverResult(result);
	}

	@Override
	public final void deliverError(int errorCode, String errorMsg) {
		super.deliverError(errorCode, errorMsg);
	}
	
	@Override
	public final Map<String, Object> buildParams() {
		final Map<String, Object> map = new HashMap<String, Object>();
		UserBean user = AppManager.getApp().getUserInfo();
		if (requestType == FriendRequestType.GET_LIST) {
			map.put("cmd", listType);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
			
			// Reads the current user info again before choosing the timestamp.
			user = AppManager.getApp().getUserInfo();
			long update_tmtp = 0;
			// Any command other than 1010 and 2009 sends the agent CN timestamp; for example 2030
			// sends getAgentCnTmtp().
			if (listType == 1010) {
				update_tmtp = user.getConsumerTmtp();
			} else if (listType == 2009) {
				update_tmtp = user.getAgentHkTmtp();
			} else {
				update_tmtp = user.getAgentCnTmtp();
			}
			
			map.put("update_tmtp", update_tmtp);
		} else if (requestType == FriendRequestType.DELETE_FRIEND) {
			map.put("cmd", 1016);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
			map.put("dest_user_id", destUserId);
		} else if(requestType == FriendRequestType.ADD_FRIEND) {
			map.put("cmd", 1015);
			map.put("user_id", user.getUserId());
			map.put("token", user.getToken());
			map.put("dest_user_id", destUserId);
		}
		return map;
	}
	
	/**
	 * 同步朋友列表的时间戳
	 */
	private void syncUpdateTime(){
		final AppManager manager = AppManager.getInstance();
		final AppInit app = AppManager.getApp();
		UserBean user = app.getUserInfo();
		final Map<String, Long> map = manager.getTimestamps();
		// Must match the key built in deliverResult, or the parked timestamp is never found.
		String key = "velvovex_update_tmtp_friendinfo" + this.listType
				+ user.getUserId();
		// Does nothing unless page 1 parked a key. Removing the key afterwards makes a second call
		// a no-op.
		if (map.containsKey(key)) {
			// For a list type other than the three listed, the user is saved unchanged and the key
			// is still removed.
			if (this.listType == 1010) {
				user.setConsumerTmtp(map.get(key));
			}else if(this.listType == 2009){
				user.setAgentHkTmtp(map.get(key));
			}else if(this.listType == 2030){
				user.setAgentCnTmtp(map.get(key));
			}
			app.updateUser(user);
			map.remove(key);
		}
		
	}
	
	/**
	 * GET_LIST replies are processed and delivered here; ADD_FRIEND and DELETE_FRIEND replies are
	 * routed to listeners.
	 */
	public enum FriendRequestType{
		GET_LIST,
		ADD_FRIEND,
		DELETE_FRIEND
	}

}
