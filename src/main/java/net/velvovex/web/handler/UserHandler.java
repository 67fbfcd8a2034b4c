/*
 * Answers login-related bridge calls from a web page with JSON envelopes of err_code, err_msg and
 * data, built from the app's current user. When the user is already logged in, getUserInfo and
 * login reply at once. Otherwise they register one shared broadcast receiver for the
 * "net.velvovex.login" action, park a listener under the call's name in mLoginCallbacks, and open
 * LoginAty. When that broadcast later reports login_status 1, the receiver fires every parked
 * listener, which rebuilds the user JSON and answers the original callback, then empties the map.
 * Receivers registered here are collected in mReceivers and returned by getReceiver.
 */
package net.velvovex.web.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebJsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandler implements WVJBHandlerInterface {
	
	/**
	 * Per-request outcome hooks; success is invoked by mLoginReceiver, while fail carries an error
	 * code and message that end up both in the envelope and in its data object.
	 */
	public interface LoginLinstener{
		public void success();
		public void fail(int errcode, String errmsg);
	}
	
	private Context mContext;
	
	/**
	 * Pending login waiters keyed by bridge method name, so at most one waiter per name exists at
	 * a time; putting a second one under the same key replaces the first.
	 */
	Map<String, LoginLinstener> mLoginCallbacks = new HashMap<String, LoginLinstener>();
	
	/**
	 * Receivers this handler has registered on mContext; the contains check before each
	 * registration keeps mLoginReceiver registered, and listed here, at most once.
	 */
	public List<BroadcastReceiver> mReceivers = new ArrayList<BroadcastReceiver>();

	public UserHandler(Context context){
		mContext = context;
	}
	
	@Override
	public List<BroadcastReceiver> getReceiver() {
		return mReceivers;
	}
	
	public BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only status 1 releases the waiters; any other value, including the default 0 when
			// the extra is missing, leaves them parked for a later broadcast.
			int status = intent.getIntExtra("login_status", 0);
			if(status == 1){
				for(Map.Entry<String, LoginLinstener> set : mLoginCallbacks.entrySet()){
		    		LoginLinstener l = set.getValue();
		    		l.success();
		    	}
				// Clearing after the loop rather than inside it avoids changing the HashMap while
				// iterating it; once cleared, a new request has to park again.
				mLoginCallbacks.clear();
			}
		}
	};

	/**
	 * Replaces any listener already stored under name.
	 */
	public void addLoginListener(String name, LoginLinstener linstener){
		mLoginCallbacks.put(name, linstener);
	}

	
	/**
	 * data is the page's request JSON and must be non-null when the user is not logged in, because
	 * its optional msg is read there; the logged-in path ignores it.
	 */
	public void getUserInfo(JSONObject data,final WebJsBridge.ResponseCallback callback){
		UserBean user = AppManager.getApp().getUserInfo();
		if(user.isLoggedIn()){
			JSONObject json = new JSONObject();
			try {
				json.put("err_code", RETURN_CODE_SUCCESS);
				json.put("err_msg", "");
				JSONObject resultData = new JSONObject();
				//1.用户id：user_id 
				resultData.put("user_id", user.getUserId());
				//2.用户昵称：nick_nm
				resultData.put("nick_nm", user.getNickName());
				//3.用户头像路径：img_url
				String imgUrl = user.getImageUrl();
				// The avatar URL goes through NetworkUtil.resolveUrl together with the app bean's
				// token before it is put in the reply.
				imgUrl = NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken());
				imgUrl = NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken());
				resultData.put("img_url", imgUrl);
				//4.性别：sex
				resultData.put("sex", user.getSex());
				//5.用户类型：user_typ
				resultData.put("user_typ", user.getType());
				//6.登录状态：status（boolean:true-已登录，false为未登录）
				resultData.put("status", user.isLoggedIn());
				json.put("data", resultData);
			} catch (JSONException e1) {
				// A JSONException is only logged; the callback still receives whatever fields were
				// put before the failure.
				e1.printStackTrace();
			}
			callback.onResponse(json);
			// Returning here keeps a logged-in user from being sent to the login screen.
			return;
		}
		
		// The receiver is shared with login(), so this check registers it only once across
		// repeated calls of either method.
		if(!mReceivers.contains(mLoginReceiver)){
			mContext.registerReceiver(mLoginReceiver, new IntentFilter("net.velvovex.login"));
			mReceivers.add(mLoginReceiver);
		}
		// Dropping an earlier waiter for this name means only the newest callback is answered
		// after login.
		mLoginCallbacks.remove("getUserInfo");
		if(!mLoginCallbacks.containsKey("getUserInfo")){
			addLoginListener("getUserInfo", new LoginLinstener() {
				@Override
				public void success() {
					//登录成功给H5传数据
					UserBean user = AppManager.getApp().getUserInfo();
					// The broadcast alone does not answer the page; the user bean must also report
					// logged in, otherwise this callback gets no reply.
					if(user.isLoggedIn()){
						JSONObject json = new JSONObject();
						try {
							json.put("err_code", RETURN_CODE_SUCCESS);
							json.put("err_msg", "");
							JSONObject resultData = new JSONObject();
							//1.用户id：user_id 
							resultData.put("user_id", user.getUserId());
							//2.用户昵称：nick_nm
							resultData.put("nick_nm", user.getNickName());
							//3.用户性别：sex
							resultData.put("sex", user.getSex());
							//4.用户头像路径：img_url
							String imgUrl = user.getImageUrl();
							imgUrl = NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken());
							resultData.put("img_url", imgUrl);
							//5.用户类型：user_typ
							resultData.put("user_typ", user.getType());
							//6.登录状态：status（boolean:true-已登录，false为未登录）
							resultData.put("status", user.isLoggedIn());
							json.put("data", resultData);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						callback.onResponse(json);
					}
				}
				
				@Override
				public void fail(int errcode, String errmsg) {
					JSONObject json = new JSONObject();
					try {
						json.put("err_code", errcode);
						json.put("err_msg", errmsg);
						JSONObject resultData = new JSONObject();
						resultData.put("ret_cd", errcode);
						resultData.put("ret_txt", errmsg);
						json.put("data", resultData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callback.onResponse(json);
				}
			});
		}
		
		// optString falls back to the empty string when msg is absent, so the toast appears only
		// for a non-empty message.
		String msg = data.optString("msg", "");
		boolean isEmpty = (msg == null || msg.length() == 0);
		if(!isEmpty){
			ToastUtil.show(msg);
		}
		
		// The login result comes back only through the net.velvovex.login broadcast handled by
		// mLoginReceiver, not from this activity start.
		Intent i = new Intent(mContext, LoginAty.class);
		mContext.startActivity(i);
	}
	
	/**
	 * Replies with the success code and message in both branches; the logged-in state is carried
	 * only in data.status, e.g. err_code 0 with data {status:false} for a user who is not logged
	 * in.
	 */
	public void isLogined(final WebJsBridge.ResponseCallback callback){
		boolean isLogined = AppManager.getApp().getUserInfo().isLoggedIn();
		JSONObject json = new JSONObject();
		try {
			if(isLogined){
				json.put("err_code", RETURN_CODE_SUCCESS);
				json.put("err_msg", RETURN_MSG_PARAMS_SUCCESS);
				JSONObject data = new JSONObject();
				data.put("status", true);
				json.put("data", data);
				callback.onResponse(json);
			}else{
				json.put("err_code", RETURN_CODE_SUCCESS);
				json.put("err_msg", RETURN_MSG_PARAMS_SUCCESS);
				JSONObject data = new JSONObject();
				data.put("status", false);
				json.put("data", data);
				callback.onResponse(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overload with no request data, so no toast is shown.
	 */
	public void login(final WebJsBridge.ResponseCallback callback){
		login(null, callback);
	}
	
	/**
	 * Same flow as getUserInfo but parked under the key login, with data optional and callback
	 * allowed to be null; the reply has the same keys in a different order.
	 */
	public void login(JSONObject data, final WebJsBridge.ResponseCallback callback){
		final UserBean user = AppManager.getApp().getUserInfo();
		if(user.isLoggedIn()){
			//已登录，直接给H5传数据
			JSONObject json = new JSONObject();
			try {
				json.put("err_code", RETURN_CODE_SUCCESS);
				json.put("err_msg", "");
				JSONObject resultData = new JSONObject();
				//1.用户id：user_id 
				resultData.put("user_id", user.getUserId());
				//2.用户性别：sex
				resultData.put("sex", user.getSex());
				//3.用户昵称：nick_nm
				resultData.put("nick_nm", user.getNickName());
				//4.用户头像路径：img_url
				String imgUrl = user.getImageUrl();
				imgUrl = NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken());
				resultData.put("img_url", imgUrl);
				//5.用户类型：user_typ
				resultData.put("user_typ", user.getType());
				//6.登录状态：status（boolean:true-已登录，false为未登录）
				resultData.put("status", user.isLoggedIn());
				json.put("data", resultData);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// callback may be null here, so every reply in this method is guarded.
			if(callback != null){
				callback.onResponse(json);
			}
			return;
		}
		
		if(!mReceivers.contains(mLoginReceiver)){
			mContext.registerReceiver(mLoginReceiver, new IntentFilter("net.velvovex.login"));
			mReceivers.add(mLoginReceiver);
		}
		mLoginCallbacks.remove("login");
		if(!mLoginCallbacks.containsKey("login")){
			addLoginListener("login", new LoginLinstener() {
				@Override
				public void success() {
					//登录成功给H5传数据
					UserBean user = AppManager.getApp().getUserInfo();
					if(user.isLoggedIn()){
						JSONObject json = new JSONObject();
						try {
							json.put("err_code", RETURN_CODE_SUCCESS);
							json.put("err_msg", "");
							JSONObject resultData = new JSONObject();
							//1.用户id：user_id 
							resultData.put("user_id", user.getUserId());
							//2.登录状态：status
							resultData.put("status", user.isLoggedIn());
							//3.用户性别：sex
							resultData.put("sex", user.getSex());
							//4.用户昵称：nick_nm
							resultData.put("nick_nm", user.getNickName());
							//5.用户头像路径：img_url
							String imgUrl = user.getImageUrl();
							imgUrl = NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken());
							resultData.put("img_url", imgUrl);
							//6.用户类型：user_typ
							resultData.put("user_typ", user.getType());
							json.put("data", resultData);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if(callback != null){
							callback.onResponse(json);
						}
					}
				}
				
				@Override
				public void fail(int errcode, String errmsg) {
					JSONObject json = new JSONObject();
					try {
						json.put("err_code", errcode);
						json.put("err_msg", errmsg);
						JSONObject resultData = new JSONObject();
						resultData.put("ret_cd", errcode);
						resultData.put("ret_txt", errmsg);
						json.put("data", resultData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(callback != null){
						callback.onResponse(json);
					}
				}
			});
		}
		
		if(data != null){
			String msg = data.optString("msg", "");
			boolean isEmpty = (msg == null || msg.length() == 0);
			if(!isEmpty){
				ToastUtil.show(msg);
			}
		}
		
		Intent i = new Intent(mContext, LoginAty.class);
		mContext.startActivity(i);
	}
	
	/**
	 * Only AppManager.getApp().logout() runs; nothing is sent back through callback.
	 */
	public void logout(WebJsBridge.ResponseCallback callback){
		AppManager.getApp().logout();
	}
	
}
