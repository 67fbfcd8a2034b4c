/*
 * Lists the user's customers from a per-user local database, with chat partners first in the order
 * of the chat user list, and shows an empty layout when there are none. refreshCustomers rebuilds
 * the customers list that the adapter renders on every onResume. Friends are loaded at creation
 * with a callback holding this fragment, and receivers for chat messages and friend-list changes
 * are registered then and unregistered in onDestroy.
 */
package net.velvovex.ui.consult;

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

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.adapter.MyCustomerAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.db.ConsultDao;
import net.velvovex.db.DatabaseManager;
import net.velvovex.utils.ChatUtils;

import org.json.JSONObject;

public class MyCustomerFragment extends BaseFragment implements View.OnTouchListener {

    private ListView listView;
    private MyCustomerAdapter adapter;
    private RelativeLayout emptyLayout;
    private BroadcastReceiver chatReceiver = new CustomerChatReceiver(this);
    private BroadcastReceiver modifyReceiver = new CustomerListReceiver(this);

    List<JSONObject> customers = new ArrayList<JSONObject>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike refreshCustomers, the dialog and friend fetch here do not check the login state.
        mLoadingDialog.show();
        ChatUtils.loadFriends(new CustomerLoadCallback(this));
        View view = inflater.inflate(R.layout.fragment_my_customer, null);
        initView(view);
        mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
        mActivity.registerReceiver(modifyReceiver, new IntentFilter("net.velvovex.modify.friend.list"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the list, so changes made elsewhere show up on return.
        refreshCustomers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        listView = (ListView) parentView.findViewById(R.id.lv_fans);
        listView.setDividerHeight(0);
        adapter = new MyCustomerAdapter(mActivity, customers, new CustomerAdapterCallback(this));
        listView.setAdapter(adapter);
        emptyLayout = (RelativeLayout)parentView.findViewById(R.id.rl_fans_no_fans);
        listView.setOnItemClickListener(new CustomerItemClickListener(this));
    }

    /**
     * Clears the list first. The database is read only for a logged-in user, and the DAO is closed
     * right after the query. Logged out, or with no rows, only the empty layout shows.
     */
    final void refreshCustomers() {
        customers.clear();
        List<JSONObject> results = null;
        if (mUserInfo.isLogined()) {
            ConsultDao dao = new ConsultDao(DatabaseManager.getInstance().getHelper(mActivity, "" + mUserInfo.getUserId()));
            results  = dao.queryAll();
            ConsultDao.close();
        }
        if (results == null || results.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // reserve a slot per chat user so they keep the chat order at the top
            Map<String, Integer> friendOrder = new HashMap<String, Integer>();
            if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
                int count = mUserInfo.getChatUser().getUsers().size();
                for (int i = 0; i < count; i++) {
                    friendOrder.put(mUserInfo.getChatUser().getUsers().get(i), i);
                    customers.add(null);
                }
            }

            int size = results.size();
            for (int i = 0; i < size; i++) {
                // The id is read as an int, 0 when absent, and turned into a string to match the
                // chat user ids.
                int temp_uid = results.get(i).optInt("user_id", 0);
                if (! friendOrder.containsKey(temp_uid + "")) {
                    customers.add(results.get(i));
                } else {
                    int index = friendOrder.get(temp_uid + "");
                    // The row fills its slot; a repeated user id overwrites the earlier row.
                    customers.remove(index);
                    customers.add(index, results.get(i));
                }
            }

            // drop slots that were not filled
            if (mUserInfo.getChatUser() != null && mUserInfo.getChatUser().getUsers() != null && mUserInfo.getChatUser().getUsers().size() > 0) {
                // Backwards over the chat slots only, so removing an unfilled slot does not shift
                // the ones still to check.
                for (int i = mUserInfo.getChatUser().getUsers().size() - 1; i >= 0; i--) {
                    if (customers.get(i) == null) {
                        customers.remove(i);
                    }
                }
            }
        }
        // Notified in both branches, so a list cleared to empty also updates the screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(chatReceiver);
        mActivity.unregisterReceiver(modifyReceiver);
    }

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
        // Taking every touch that no child consumed keeps it from reaching views beneath this
        // fragment.
        return true;
    }
}
