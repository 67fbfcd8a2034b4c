/*
 * Handles a tap on an answerer's portrait in the question's answer list. It also provides two
 * static helpers that other listeners reuse. answerer builds a UserBean from an answer's JSON, and
 * openQaCenter opens that user's Q&A centre.
 */
package net.velvovex.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.velvovex.AppManager;
import net.velvovex.adapter.qa.AnswerAdapter;
import net.velvovex.bean.UserBean;

import org.json.JSONObject;

/**
 * 点击回答人: 进入其问答主页
 */
final class AnswerActionListener implements AnswerAdapter.OnAnswerActionListener {
	final QuestionDetailAty aty;

	AnswerActionListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onPortraitClick(JSONObject answer) {
		openQaCenter(aty, answerer(answer));
	}

	/**
	 * 回答人: user_id, user_typ, nick_nm, head_url
	 */
	static UserBean answerer(JSONObject answer) {
		UserBean user = new UserBean();
		user.setUserId(answer.optLong("user_id", 0));
		user.setType(answer.optInt("user_typ", 0));
		user.setNickName(answer.optString("nick_nm", ""));
		user.setImageUrl(answer.optString("head_url", ""));
		return user;
	}

	/**
	 * 用户的问答主页; 是当前用户时为"我的问答"
	 */
	static void openQaCenter(Activity from, UserBean user) {
		Bundle bundle = new Bundle();
		// "is_me" is true only when the id matches the logged-in user's id from AppManager. An
		// answer without "user_id" gives 0 here.
		bundle.putBoolean("is_me", user.getUserId() == AppManager.getApp().getUserInfo().getUserId());
		bundle.putSerializable("user_info", user);
		// The flag and the user travel inside one Bundle under "target_data", not as separate
		// extras.
		from.startActivity(new Intent(from, QaCenterAty.class).putExtra("target_data", bundle));
	}
}
