/*
 * Shows the signed-in user's followed people as a swipeable list. When there is no one to show, it
 * shows a placeholder that asks the user to log in or to go follow someone. onCreateView builds
 * the views through initView, fills the list with refreshList, registers receivers for
 * chat-message and friend add/delete broadcasts, and attaches click, swipe-menu and swipe handlers
 * built around this fragment. refreshList reads the current user's friends table and puts friends
 * found in the chat user list first, in chat order. onResume repeats refreshList whenever the page
 * returns.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.adapter.ConsultAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

public class MyConsultFragment extends BaseFragment implements View.OnTouchListener {

	private SwipeMenuListView consultList;
	private RelativeLayout noConsultLayout;
	private ImageView noOneImage;
	private Drawable noOneDefault;
	private Button focusButton;
	/**
	 * Backing list handed to ConsultAdapter in initView; refreshList clears and refills this same
	 * list object, then notifies the adapter.
	 */
	List<JSONObject> consults = new ArrayList<>();
	ConsultAdapter consultAdapter;
	Context context;

	OnDataChangedListener listener;
	/**
	 * Kept as fields so the very instances registered in onCreateView can be unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver chatReceiver = new MyConsultRefreshReceiver(this);
	private BroadcastReceiver friendReceiver = new MyConsultReceiver(this);

	public final void setListener(OnDataChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_consult, null);
		context = getActivity();
		//网络请求关注列表
		if (mUserInfo.isLoggedIn()) {
			mLoadingDialog.show();
			FriendUtils.setListener(new MyConsultRefreshCallback(this));
		}
		// Must run before refreshList, which reads the list, placeholder views and adapter that
		// initView creates.
		initView(view);
		//刷新关注列表
		refreshList();

		mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
		mActivity.registerReceiver(friendReceiver, new IntentFilter("net.velvovex.friend.add"));
		// One receiver takes both friend actions; the single unregisterReceiver call in onDestroy
		// removes every filter registered for it.
		mActivity.registerReceiver(friendReceiver, new IntentFilter("net.velvovex.friend.delete"));

		consultList.setOnItemClickListener(new MyConsultItemClickListener(this));

		// step 1. create a MenuCreator
		MyConsultMenuCreator creator = new MyConsultMenuCreator(this);

		// set creator
		consultList.setMenuCreator(creator);

		// step 2. listener item click event
		consultList.setOnMenuItemClickListener(new MyConsultMenuItemClickListener(this));

		// set SwipeListener
		consultList.setOnSwipeListener(new MyConsultSwipeListener(this));

		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		consultList = (SwipeMenuListView) view.findViewById(R.id.lv_my_consult_list);
		consultList.setDividerHeight(0);
		consultAdapter = new ConsultAdapter(mActivity, consults, new MyConsultChatListener(this));
		consultList.setAdapter(consultAdapter);

		noConsultLayout = (RelativeLayout) view.findViewById(R.id.rl_fans_no_consult);
		noOneImage = (ImageView) view.findViewById(R.id.iv_no_one);
		// Remembers the layout's own image so refreshList can restore it after the logged-out
		// branch has swapped in the login picture.
		noOneDefault = noOneImage.getDrawable();
		focusButton = (Button) view.findViewById(R.id.btn_to_focus);
	}

	/**
	 * Picks one of three states: logged out shows the login prompt, an empty friends table shows
	 * the follow prompt, otherwise the merged list is shown.
	 */
	final void refreshList() {
		if (!mUserInfo.isLoggedIn()) {
			consultList.setVisibility(View.GONE);
			noConsultLayout.setVisibility(View.VISIBLE);
			noOneImage.setImageResource(R.drawable.pic_gologin);
			focusButton.setText("马上登录");
			focusButton.setOnClickListener(new MyConsultLoginClickListener(this));
		} else {
			// Rebuilt from scratch on every call, so repeated resumes never duplicate rows.
			consults.clear();
			consultList.setVisibility(View.VISIBLE);
			noConsultLayout.setVisibility(View.GONE);
			MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(mActivity, "" + mUserInfo.getUserId()));
			List<JSONObject> friends = friendsTable.queryAll();
			if (friends.size() > 0) {
				//json id, position
				Map<String, Integer> hashMap = new HashMap<>();
				if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
					int userSize = mUserInfo.getChatUser().getUsers().size();
					for (int i = 0; i < userSize; i++) {
						hashMap.put(mUserInfo.getChatUser().getUsers().get(i), i);
						consults.add(null);
					}
				}
				int friendSize = friends.size();
				// Example: chat users "7","3" and friends with ids 3, 5, 7 give [null,null], then
				// [null,f3], [null,f3,f5], then [f7,f3,f5].
				for (int i = 0; i < friendSize; i++) {
					long user_id = friends.get(i).optLong("user_id", 0);
					if (!hashMap.containsKey(String.valueOf(user_id))) {
						consults.add(friends.get(i));
					} else {
						// index is a primitive int, so remove(int) drops the placeholder at that
						// position instead of searching for an object, and the friend takes its
						// slot.
						int index = hashMap.get(String.valueOf(user_id));
						consults.remove(index);
						consults.add(index, friends.get(i));
					}
				}
				if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
					// Walks backwards so each removal does not shift positions still to be
					// checked. Nulls left here belong to chat users with no matching friend. With
					// a duplicated chat id, the map keeps only the last index, so the earlier
					// placeholder is removed too.
					for (int i = mUserInfo.getChatUser().getUsers().size() - 1; i >= 0; i--) {
						if (consults.get(i) == null) {
							consults.remove(i);
						}
					}
				}
			} else {
				consultList.setVisibility(View.GONE);
				noConsultLayout.setVisibility(View.VISIBLE);
				// Restores the image saved in initView, undoing the login picture a logged-out
				// refresh may have set.
				noOneImage.setImageDrawable(noOneDefault);
				focusButton.setText("去关注");
				focusButton.setOnClickListener(new MyConsultTopClickListener(this));
			}
			consultAdapter.notifyDataSetChanged();
			// The helper is closed only after the rows were read into the list, so later code does
			// not touch the database.
			friendsTable.closeHelper();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(MyConsultFragment.class.getSimpleName());
		refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MyConsultFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity.unregisterReceiver(chatReceiver);
		mActivity.unregisterReceiver(friendReceiver);
	}

	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch reaching the root view, so it is not delivered to
		// views beneath this fragment.
		return true;
	}

	public interface OnDataChangedListener {
		void onSuccess();
	}
}
