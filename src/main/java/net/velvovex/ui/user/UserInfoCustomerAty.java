/*
 * Shows the customer profile page: the user name, nickname and avatar from userInfo, plus rows to
 * change the avatar and the nickname. onCreate starts a GET_MY_USER_INFO request handled by
 * CustomerInfoCallback. Each later onResume refreshes the nickname and avatar from userInfo. The
 * avatar row opens a picker popup whose results come back through onActivityResult and go on to
 * CropAty. The nickname row opens an edit popup limited to 16 characters.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.AvatarPickerPopup;
import net.velvovex.widget.EditInfoPopup;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoCustomerAty extends BaseActivity implements View.OnClickListener {
	// TextView唯一圈主
	private TextView unameView;
	// TextView女神昵称
	private TextView nickView;
	// ImageView女神头像
	private RoundImageView portraitView;
	// Context
	private Context context = null;
	// image_url
	private String imageUrl = null;
	// 第一次网络加载
	private boolean firstResume = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_user_info_customer);
		context = this;
		onSetup();
		// The dialog is shown before the request starts, so it covers the wait for the response.
		loadingDialog.show();
		new UserProcessor().setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO).setUserType(
				userInfo.getType()).setListener(new CustomerInfoCallback(this))
				.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first onResume follows onCreate, where the request is already running, so only later
		// returns to the page refresh the views, for example after CropAty or the nickname popup.
		if (!firstResume) {
			// 刷新展示数据
			refreshUserInfo();
		}
		firstResume = false;
	}

	final void refreshUserInfo() {
		nickView.setText(userInfo.getNickName());
		// The stored image URL is resolved together with the app token before loading, and the
		// image is shown with the portraitNoSex display options.
		String cacheUri = NetworkUtil
				.resolveUrl(userInfo.getImageUrl(), AppManager.getApp()
						.getAppBean().getToken());
		ImageLoader.getInstance().displayImage(cacheUri, portraitView,
				ImageOptions.Defaults.portraitNoSex, null);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;
		widget.setTitle(getResources().
				getString(R.string.person_message));
		// 等待对话框
		loadingDialog = new LoadingDialog(this);
		// TextView唯一圈主
		unameView = (TextView) findViewById(R.id.txt_uname);
		// The user name is set once here; refreshUserInfo does not update it.
		unameView.setText(userInfo.getName());
		// TextView女神昵称
		nickView = (TextView) findViewById(R.id.txt_nick);
		// RelativeLayout女神头像
		((RelativeLayout) findViewById(R.id.btn_portrait))
				.setOnClickListener(this);
		// RelativeLayout女神昵称
		((RelativeLayout) findViewById(R.id.btn_nick_name))
				.setOnClickListener(this);
		// 女神头像
		portraitView = (RoundImageView) findViewById(R.id.iv_portrait);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_portrait:
			// The marker value tells onActivityResult that the picker was opened for the avatar;
			// results are acted on only while imageUrl holds "image_url".
			imageUrl = "image_url";
			AvatarPickerPopup mAvatarPickerPopup = new AvatarPickerPopup(
					context, new CustomerDialogListener(this));
			mAvatarPickerPopup.getPopupWindow().showAtLocation(nickView,
					Gravity.BOTTOM, 0, 0);
			// The window is dimmed to half opacity while the avatar popup is on screen.
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// 当Popupwindow显示出来后，将背景变为半透明
			params.alpha = 0.5f;
			getWindow().setAttributes(params);
			break;
		case R.id.btn_nick_name:
			// Edits the nick_nm field, starting from the nickname currently shown, with input
			// capped at 16 characters. CustomerRefreshListener receives the outcome.
			EditInfoPopup nickClient = new EditInfoPopup(this, "昵称修改",
					"nick_nm", nickView.getText().toString(),
					InputFilterUtils.createLengthFilters(16),
					new CustomerRefreshListener(this));
			WindowManager.LayoutParams params2 = getWindow().getAttributes();
			// 当Popupwindow显示出来后，将背景变为半透明
			params2.alpha = 0.5f;
			getWindow().setAttributes(params2);
			nickClient.getPopupWindow().showAtLocation(nickView,
					Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results skip all handling, but super is still called at the end.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Request code 1 returns a picked image URI in data, which becomes the intent data for
			// CropAty, with "customer" as the from extra.
			case 1:
				if (data != null) {
					// 获取图片uri
					Uri uri = data.getData();
					if (uri != null) {
						if ("image_url".equals(imageUrl)) {
							Intent intent = new Intent(
									context, CropAty.class);
							intent.setData(uri);
							intent.putExtra("from", "customer");
							startActivity(intent);
						}
					} else {
						ToastUtil.show(this,
								R.string.picture_select_fail);
					}
				} else {
					// Returns before super.onActivityResult when no data came back.
					return;
				}
				break;
			// Request code 3 carries no URI, so CropAty starts with only the from extra.
			case 3:
				if ("image_url".equals(imageUrl)) {
					Intent intent = new Intent(context,
							CropAty.class);
					intent.putExtra("from", "customer");
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
