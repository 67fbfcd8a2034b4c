/*
 * Shows the signed-in customer's profile page, with avatar, nickname and name taken from the
 * shared userInfo, plus entries to edit the profile, open a feedback chat and open settings.
 * onCreate builds the views through onSetup and then starts a GET_MY_USER_INFO request whose
 * result goes to MineCustomerCallback. onResume redraws from userInfo each time the page comes
 * back to the front.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.AppUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineCustomerAty extends BaseActivity implements View.OnClickListener {


	private Context context = null;
	private RoundImageView avatarView = null;
	private TextView nicknameView = null;
	private TextView nameView = null;
	private String avatarUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mine_customer);
		context = this;
		onSetup();
		// The loading dialog covers the page while MineCustomerCallback waits, and the current
		// user's type is sent with the request.
		loadingDialog.show();
		new UserProcessor()
			.setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)
			.setUserType(userInfo.getType())
			.setListener(new MineCustomerCallback(this))
			.execute();

	}


	@Override
	protected final void onSetup() {
		super.onSetup();
		avatarView = (RoundImageView) findViewById(R.id.customer_pic);
		nicknameView = (TextView) findViewById(R.id.txt_user_nick);
		nameView = (TextView) findViewById(R.id.txt_user_name);
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.user_name);
		((RelativeLayout) findViewById(R.id.btn_edit_information)).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_advice_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_setting)).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redrawing on every resume means edits made in UserInfoCustomerAty show up when the user
		// returns, without a new request.
		refreshUserInfo();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_edit_information:
			intent = new Intent(context, UserInfoCustomerAty.class);
			this.startActivity(intent);
			break;
		case R.id.btn_advice_back:
			// Feedback opens as a chat session: ChatManager logs in with a fixed contact built
			// from a fixed id, title and bundled portrait, instead of starting another activity.
			ChatManager.getInstance().login(context, new XIMUser("5250", "意见反馈", "assets://portrait/portrait_kefu_bb.png"));
			break;

		case R.id.btn_setting:
			intent = new Intent(context, SettingAty.class);
			this.startActivity(intent);
			break;

		default:
			break;
		}
	}
	/**
	 * 刷新显示用户信息
	 */
	final void refreshUserInfo() {

		// The avatar URL is resolved against the app token, then ImageLoader loads it into
		// avatarView with display options picked from the user's sex id.
		avatarUrl = NetworkUtil.resolveUrl(userInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(
				avatarUrl,
				avatarView,
				AppUtils.getSexAvatarOptions(UserBean.UserSex.fromId(userInfo
						.getSex())), null);// 显示用户头像

		nicknameView.setText(userInfo.getNickName());
		nameView.setText(userInfo.getName());
	}

}
