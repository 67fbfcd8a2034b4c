package net.velvovex.im.controller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.ui.consult.ReviewAty;
import net.velvovex.util.ToastUtil;

final class ReviewClickListener implements View.OnClickListener {

    final SingleChatActivity activity;

    ReviewClickListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	ConnectivityManager check= (ConnectivityManager)activity. getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = check.getActiveNetworkInfo();
		// With no active network, or one that is not available, a toast is shown and the method
		// returns before any event is logged or any screen is opened.
		if(info == null || !info.isAvailable()){
			ToastUtil.show(activity, R.string.network_useless);
			return;
		}else{
			/*****统计点击专家评论*****/
			HashMap<String, String> map = new HashMap<String, String>();
			 // The event value joins a fixed label with the current user's name and is sent under
			 // the "private_chat_review" event id.
			 map.put("review_onclick", "聊天界面评论按钮-"+activity.userInfo.getName());
			 MobclickAgent.onEvent(activity, "private_chat_review",map);
			
			// Passes the partner's IM id and nickname, plus a marker saying the screen was opened
			// from the single chat.
			Intent intent = new Intent(activity, ReviewAty.class);
			intent.putExtra("agt_user_id",activity.targetUser.getImId());
			intent.putExtra("agt_nick_nm", activity.targetUser.getNickName());
			intent.putExtra("from_where", "from_single_chat");
			activity.startActivity(intent);
		}  
    }
}
