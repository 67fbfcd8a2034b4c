/*
 * Lists the logged-in user's consults from a per-user local database, with chat partners first in
 * the order of the chat user list, and shows a login or follow prompt when there is nothing to
 * list. refreshConsults rebuilds the consults list that the adapter renders, and runs at creation
 * and on every onResume. Friends are also fetched at creation with a callback holding this
 * fragment. Receivers for chat messages and friend add or delete are registered in onCreateView
 * and unregistered in onDestroy. The swipe-menu list gets its item-click, menu-building,
 * menu-click and swipe handlers from helper classes that each receive this fragment.
 */
package net.velvovex.ui.consult;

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
import net.velvovex.adapter.MyConsultAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.db.ConsultDao;
import net.velvovex.db.DatabaseManager;
import net.velvovex.utils.ChatUtils;

import org.json.JSONObject;

public class MyConsultFragment extends BaseFragment implements View.OnTouchListener {

    private SwipeMenuListView listView;
    private RelativeLayout noConsultLayout;
    private ImageView noOneImage;
    private Drawable noOneDefault;
    private Button focusButton;

    Context context;
    MyConsultAdapter adapter;
    /**
     * The adapter holds this same list, so refreshConsults clears and refills it in place and then
     * notifies the adapter. Null placeholders exist in it only while a refresh runs.
     */
    List<JSONObject> consults = new ArrayList<JSONObject>();

    ConsultRefreshListener listener;

    /**
     * The receivers are created once with the fragment, so the same instances can be unregistered
     * in onDestroy.
     */
    private BroadcastReceiver chatReceiver = new ChatMessageReceiver(this);

    private BroadcastReceiver friendReceiver = new ConsultFriendReceiver(this);

    public final void setListener(ConsultRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_consult, null);
        this.context = getActivity();
        // Friends are fetched only for a logged-in user, with the loading dialog shown first.
        if (mUserInfo.isLogined()) {
            mLoadingDialog.show();
            ChatUtils.loadFriends(new ConsultLoadCallback2(this));
        }

        // initView must come before refreshConsults, which uses the list, the empty layout, the
        // image and the button it finds.
        initView(view);
        refreshConsults();
        mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
        mActivity.registerReceiver(friendReceiver, new IntentFilter("net.velvovex.friend.add"));
        // One receiver is registered for two actions in separate calls; the single
        // unregisterReceiver in onDestroy removes both.
        mActivity.registerReceiver(friendReceiver, new IntentFilter("net.velvovex.friend.delete"));

        listView.setOnItemClickListener(new ConsultItemClickListener2(this));
        // set creator
        ConsultMenuCreator creator = new ConsultMenuCreator(this);
        listView.setMenuCreator(creator);

        // menu item click listener
        listView.setOnMenuItemClickListener(new ConsultMenuItemClickListener(this));
        listView.setOnSwipeListener(new ConsultSwipeListener(this));

        return view;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        listView = (SwipeMenuListView) parentView.findViewById(R.id.lv_my_consult_list);
        listView.setDividerHeight(0);
        adapter = new MyConsultAdapter(mActivity, consults, new ConsultAdapterCallback(this));
        listView.setAdapter(adapter);
        noConsultLayout = (RelativeLayout) parentView.findViewById(R.id.rl_fans_no_consult);
        noOneImage = (ImageView) parentView.findViewById(R.id.iv_no_one);
        // The layout's own image is kept so the empty state can restore it after the login prompt
        // has replaced it.
        noOneDefault = noOneImage.getDrawable();
        focusButton = (Button) parentView.findViewById(R.id.btn_to_focus);
    }

    /**
     * Logged out, the list is hidden and the button leads to login. Logged in, the list is rebuilt
     * from the database.
     */
    final void refreshConsults() {
        if (!mUserInfo.isLogined()) {
            listView.setVisibility(View.GONE);
            noConsultLayout.setVisibility(View.VISIBLE);
            noOneImage.setImageResource(R.drawable.pic_gologin);
            focusButton.setText("\u9a6c\u4e0a\u767b\u5f55");
            focusButton.setOnClickListener(new LoginClickListener(this));
        } else {
            consults.clear();
            listView.setVisibility(View.VISIBLE);
            noConsultLayout.setVisibility(View.GONE);

            // The database helper is keyed by the user id as a string, so each account reads its
            // own rows.
            ConsultDao dao = new ConsultDao(DatabaseManager.getInstance().getHelper(mActivity, "" + mUserInfo.getUserId()));
            List<JSONObject> results = (List<JSONObject>) dao.queryAll();
            if (results != null && results.size() > 0) {
                // reserve a slot per chat user so they keep the chat order at the top
                Map<String, Integer> friendOrder = new HashMap<String, Integer>();
                if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
                    int count = mUserInfo.getChatUser().getUsers().size();
                    for (int i = 0; i < count; i++) {
                        friendOrder.put(mUserInfo.getChatUser().getUsers().get(i), i);
                        consults.add(null);
                    }
                }

                int size = results.size();
                for (int i = 0; i < size; i++) {
                    // The id is read as a long, 0 when absent, and turned into a string so it can
                    // match the chat user ids.
                    long temp_uid = results.get(i).optLong("user_id", 0L);
                    if (! friendOrder.containsKey(temp_uid + "")) {
                        consults.add(results.get(i));
                    } else {
                        // The row replaces the slot for that user. A later row with the same user
                        // id replaces an earlier one, so only one row per chat user remains.
                        int index = friendOrder.get(temp_uid + "");
                        consults.remove(index);
                        consults.add(index, results.get(i));
                    }
                }

                // drop slots that were not filled
                if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
                    for (int i = mUserInfo.getChatUser().getUsers().size() - 1; i >= 0; i--) {
                        if (consults.get(i) == null) {
                            consults.remove(i);
                        }
                    }
                }
            } else {
                // The database has no consults: show the default image and a button that leads to
                // following.
                listView.setVisibility(View.GONE);
                noConsultLayout.setVisibility(View.VISIBLE);
                noOneImage.setImageDrawable(noOneDefault);
                focusButton.setText("\u53bb\u5173\u6ce8");
                focusButton.setOnClickListener(new UnfollowClickListener(this));
            }
            // The adapter is notified in both logged-in branches, then the DAO's shared connection
            // is closed.
            adapter.notifyDataSetChanged();
            ConsultDao.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MyConsultFragment.class.getSimpleName());
        // Refreshing on every resume picks up database changes made while the fragment was away.
        refreshConsults();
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

    /**
     * Page timing is also tracked while the fragment is shown or hidden, under TAG rather than the
     * class name used in onResume and onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 拦截点击事件
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The root only receives touches its children did not consume; taking all of them keeps
        // those from reaching views beneath this fragment.
        return true;
    }

    /**
     * Callback the host can register through setListener.
     */
    public interface ConsultRefreshListener {
        void onRefresh();
    }

}
