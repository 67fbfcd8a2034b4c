/*
 * Screen for a one-to-one chat whose peer id and display name arrive as query parameters of the
 * intent's data URI. onCreate titles the imkit action bar and adds a "more" button only when the
 * current user is not a consultant and the peer id is not "5250". Tapping that button checks for a
 * network. Then, for a type-1 user who is not a consultant, it records a MobclickAgent event and
 * opens ReviewAty with the peer's id and name. onResume and onPause report page start and end to
 * the same analytics agent.
 */
package net.velvovex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.view.ActionBar;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.ui.consult.ReviewAty;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

/**
 * 人对人的聊天
 */
public class PrivateChatAty extends FragmentActivity implements View.OnClickListener {

    /**
     * Serves as the log tag and the analytics page name, and is sent to ReviewAty as from_where.
     */
    private static final String TAG = PrivateChatAty.class.getSimpleName();
    private ActionBar actionBar;
    private ImageButton moreButton;
    /**
     * Both come from the data URI and are null when their parameter is absent.
     */
    private String targetId;
    private String title;
    private UserBean currentUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.private_conversation);
        actionBar = (ActionBar) findViewById(R.id.actionBar);
        // 用户ID
        targetId = getIntent().getData().getQueryParameter("targetId");
        // 用户昵称
        title = getIntent().getData().getQueryParameter("title");

        Logger.log(TAG, "targetId:" + targetId);
        Logger.log(TAG, "title:"+ title);
        // For example, ?targetId=42 with no title shows "42"; the title falls back from the name
        // to the peer id, then to the fixed text 会话页 when both are empty.
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(targetId)) {
                actionBar.getTitleTextView().setText("会话页");
            } else {
                actionBar.getTitleTextView().setText(targetId);
            }
        } else {
            actionBar.getTitleTextView().setText(title);
        }
        // Kept for onClick, which checks the type and consultant status of this same object at tap
        // time.
        currentUser = AppManager.getApp().getUserInfo();
        actionBar.setOnBackClick(new PrivateChatCloseListener(this));
        // 右上角更多按钮
        if (!currentUser.isConsultant() && !"5250".equals(targetId)) {
            // Inflated with the action bar as parent for its layout params but not attached, then
            // added explicitly; onClick is registered only on this button, so moreButton is set
            // whenever onClick runs.
            moreButton = (ImageButton) LayoutInflater.from(this).inflate(R.layout.rc_imagebutton_more, actionBar, false);
            actionBar.addView(moreButton);
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view is matched against this button's id before anything else happens.
        final int imageButtonId = moreButton.getId();
        Logger.log(TAG,"imageButtonId:"+imageButtonId);
        if (v.getId() == imageButtonId) {
            ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // With no active network, or one reported as unavailable, a toast is shown and nothing
            // else happens.
            if (info == null || !info.isAvailable()) {
                ToastUtil.show(this, R.string.network_useless);
            } else {
                // 投保用户才有写评论功能
                if (currentUser.getType() == 1 && !currentUser.isConsultant()) {
                    // The event carries one attribute that names the user who tapped.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("review_onclick", "聊天界面评论按钮-" + currentUser.getName());
                    MobclickAgent.onEvent(this, "private_chat_review", map);
                    Intent intent = new Intent(this, ReviewAty.class);
                    // Passed as text, as ReviewAty reads it; it parses the id.
                    intent.putExtra("agt_user_id", targetId);
                    intent.putExtra("agt_nick_nm", title);
                    intent.putExtra("from_where", TAG);
                    this.startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking are paired here, and onPause ends both in the same order.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

}
