/*
 * Starts paged friend-list loads and sends chat notices. setListener stores the listener, clears
 * the three finish flags and starts one or two FriendPageCallback chains based on the user type.
 * Those callbacks read and write these package-level static fields, so a new setListener call
 * resets flags that a still-running chain will later set. The notice methods send a Peer through
 * ChatManager, and isFriend checks the current user's friends table.
 */
package net.velvovex.util;

import android.content.Context;

import net.velvovex.AppManager;
import net.velvovex.api.FriendProcessor;
import net.velvovex.bean.PageQuery;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.im.bean.Peer;

/**
 * <p>FriendUtils</p>
 *
 */
public final class FriendUtils {
	
	static FriendListener listener;
	static String tag = FriendUtils.class.getSimpleName();
	static boolean hkFriendFinished;
	static boolean cnFriendFinished;
	static boolean customerFriendFinished;
	
	/**
	 * The request code doubles as the list type and is handed to the callback together with bean,
	 * so the callback can request the next page of the same list.
	 */
	static void fetchPage(PageQuery bean, int type) {
		FriendProcessor processor = new FriendProcessor();
		processor.setRequestType(FriendProcessor.FriendRequestType.GET_LIST).setListType(type)
				.setPageInfo(bean)
				.setListener(new FriendPageCallback(bean, type))
                .execute();
	}
	
	/**
	 * Flags are cleared before fetching so values left from an earlier load cannot complete this
	 * one early. Type 1 starts the 2009 and 2030 chains, types 2 and 3 start 1010, and any other
	 * type starts nothing, so the listener is never called.
	 */
	public static void setListener(FriendListener lis) {
		listener = lis;
		hkFriendFinished = false;
		cnFriendFinished = false;
		customerFriendFinished = false;
		int prefs = AppManager.getApp().getUserInfo().getType();
		if(prefs == 1){
			FriendUtils.fetchPage(new PageQuery(), 2009);
			FriendUtils.fetchPage(new PageQuery(), 2030);
		}else if(prefs == 3 || prefs == 2){
			FriendUtils.fetchPage(new PageQuery(), 1010);
		}
	}
	
	/**
	 * Receives one onError per failing page response and onComplete once the lists required for
	 * the user type have finished.
	 */
	public interface FriendListener{
		void onError(int errorCode, String msg);
		void onComplete();
	}
	
	/**
	 * Sends toId a Peer named after fromName, marking it as a browsing customer.
	 */
	public static void sendBrowseNotice(String toId, String fromName) {
        ChatManager chatManager = ChatManager.getInstance();
        String targetName = "来自“"+fromName+"”的浏览客户";
		Peer peer = new Peer(targetName);
		new CnMessageNotifier();
		chatManager.sendMessageBean(toId, peer);
	}
	
	/**
	 * A null or empty toId sends nothing.
	 */
	public static void sendFollowNotice(String toId) {
		boolean isEmptyJSON = toId == null || toId.length() == 0;
		if (!isEmptyJSON) {
			ChatManager chatManager = ChatManager.getInstance();
			Peer peer = new Peer("关注你了，亲");
			new HelloMessageNotifier();
			chatManager.sendMessageBean(toId, peer);
		}
	}
	
	/**
	 * Opens the database named by the current user's id and looks for a row with user_id equal to
	 * toId. The helper is closed on both the found and not-found paths.
	 */
	public static boolean isFriend(Context context,String toId) {
		AppDatabaseHelper helper = new AppDatabaseHelper(context,AppManager.getApp().getUserInfo().getUserId()+"");
		MyFriendsTable table = new MyFriendsTable(helper);
		if(table.queryFirst("user_id=?", new String[]{toId}) == null){
			table.closeHelper();
			return false;
		}
		table.closeHelper();
		return true;
	}

}
