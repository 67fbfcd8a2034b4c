/*
 * Lists the current user's friends as customers, with friends found in the chat user list placed
 * first, in chat order. onCreateView shows the loading dialog, installs a FriendUtils callback
 * built around this fragment, builds the views and registers receivers for chat-message and
 * friend-list-change broadcasts. refreshList runs on every resume, rereads the friends table and
 * rebuilds the shared customers list that CustomerAdapter displays. When the user is logged out or
 * has no friends, the empty layout replaces the list. onDestroy unregisters both receivers.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.adapter.CustomerAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

public class MyCustomerFragment extends BaseFragment implements View.OnTouchListener {

	private ListView customerList;
	private RelativeLayout noCustomerLayout;
	/**
	 * Backing list given to CustomerAdapter; refreshList clears and refills this same object
	 * before notifying the adapter.
	 */
	List<JSONObject> customers = new ArrayList<>();
	private CustomerAdapter customerAdapter;
	private BroadcastReceiver chatReceiver = new MyCustomerReceiver(this);
	private BroadcastReceiver modifyReceiver = new MyCustomerRefreshReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Unlike the consult page, the dialog and callback are set up whatever the login state.
		mLoadingDialog.show();
		FriendUtils.setListener(new MyCustomerRefreshCallback(this));
		View view = inflater.inflate(R.layout.fragment_my_customer, null);
		// Builds the list and adapter that onResume's refreshList depends on.
		initView(view);

		mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
		mActivity.registerReceiver(modifyReceiver, new IntentFilter("net.velvovex.modify.friend.list"));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		customerList = (ListView)view.findViewById(R.id.lv_fans);
		customerList.setDividerHeight(0);
		customerAdapter = new CustomerAdapter(mActivity, customers, new MyCustomerChatListener(this));
		customerList.setAdapter(customerAdapter);
		noCustomerLayout = (RelativeLayout)view.findViewById(R.id.rl_fans_no_fans);

		customerList.setOnItemClickListener(new MyCustomerItemClickListener(this));
	}

	/**
	 * friends stays null when logged out, so a logged-out user and an empty table both fall into
	 * the same empty-layout branch.
	 */
	final void refreshList() {
		customers.clear();
		List<JSONObject> friends = null;
		if (mUserInfo.isLoggedIn()) {
			MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(mActivity, "" + mUserInfo.getUserId()));
			friends = friendsTable.queryAll();
			// Closed right after the query; the merge below only uses the returned list.
			friendsTable.closeHelper();
		}
		if (friends == null || friends.size() == 0) {
			customerList.setVisibility(View.GONE);
			noCustomerLayout.setVisibility(View.VISIBLE);
		} else {
			customerList.setVisibility(View.VISIBLE);
			noCustomerLayout.setVisibility(View.GONE);

			//json id, position
			Map<String, Integer> hashMap = new HashMap<>();
			// One null placeholder per chat user reserves that user's position; the map records
			// which position belongs to which id string.
			if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
				int userSize = mUserInfo.getChatUser().getUsers().size();
				for (int i = 0; i < userSize; i++) {
					hashMap.put(mUserInfo.getChatUser().getUsers().get(i), i);
					customers.add(null);
				}
			}
			int friendSize = friends.size();
			for (int i = 0; i < friendSize; i++) {
				// The id is read as an int (0 if missing) and compared as its decimal string
				// against the chat user keys.
				int user_id = friends.get(i).optInt("user_id", 0);
				if (!hashMap.containsKey(String.valueOf(user_id))) {
					customers.add(friends.get(i));
				} else {
					// Primitive int index selects remove(int), replacing the placeholder at that
					// position with the friend.
					int index = hashMap.get(String.valueOf(user_id));
					customers.remove(index);
					customers.add(index, friends.get(i));
				}
			}
			if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
				// Backwards removal of leftover placeholders, for chat users with no matching
				// friend, keeps the remaining indices valid.
				for (int i = mUserInfo.getChatUser().getUsers().size() - 1; i >= 0; i--) {
					if (customers.get(i) == null) {
						customers.remove(i);
					}
				}
			}
		}
		// Called in both branches, so the adapter also sees the cleared list when the empty layout
		// is shown.
		customerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity.unregisterReceiver(chatReceiver);
		mActivity.unregisterReceiver(modifyReceiver);
	}


	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view so it is not delivered to views beneath this
		// fragment.
		return true;
	}
}
