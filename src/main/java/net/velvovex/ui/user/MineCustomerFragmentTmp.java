/*
 * Shows the signed-in customer's profile page. On creation it inflates the layout, wires the
 * action bar and three clickable rows to this fragment's onClick, and loads the portrait with
 * options chosen by the user's sex. onResume re-reads the user from the app, refreshes nickname
 * and name, and reloads the portrait only when the resolved URL differs from lastImageUrl, the one
 * field carried between these two steps. onClick opens the profile editor or the settings screen,
 * or logs into the customer-service chat, and the root view consumes its own touches.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.UserBean;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.widget.ActionBarView;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineCustomerFragmentTmp extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    private TextView nickView;
    private TextView nameView;
    private RoundImageView customerPic;
    protected ActionBarView actionBar;
    /**
     * URL last handed to the image loader, already resolved with the app token; onResume compares
     * against it so an unchanged portrait is not loaded again.
     */
    private String lastImageUrl;
    private Context context;

    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout parameters declared on the layout's root are not
        // applied; the fragment manager attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.fragment_mine_customer_tmp, null);
        context = getActivity();
        initView(contentView);
        // Recorded before the first onResume, which runs after this, so that resume finds the same
        // URL and does not load the image a second time.
        lastImageUrl = NetworkUtil.resolveUrl(mUserInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
        // fromId maps the stored sex id; male and female each get their own default portrait
        // options, and any other result falls to the no-sex options.
        if (UserBean.UserSex.MALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
            ImageLoader.getInstance().displayImage(lastImageUrl, customerPic, ImageOptions.Defaults.portraitMale, null);
        } else if (UserBean.UserSex.FEMALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
            ImageLoader.getInstance().displayImage(lastImageUrl, customerPic, ImageOptions.Defaults.portraitFemale, null);
        } else {
            ImageLoader.getInstance().displayImage(lastImageUrl, customerPic, ImageOptions.Defaults.portraitNoSex, null);
        }
        return contentView;
    }

    @Override
    protected void initView (View view) {
        super.initView(view);
        customerPic = (RoundImageView) view.findViewById(R.id.customer_pic);
        nickView = (TextView) view.findViewById(R.id.txt_user_nick);
        nameView = (TextView) view.findViewById(R.id.txt_user_name);
        actionBar = getSimpleActionBar(view);
        actionBar.setTitle(R.string.user_name);
        actionBar.setRightVisible(false);
        actionBar.setLeftVisible(false);
        RelativeLayout editInfoLayout = (RelativeLayout) view.findViewById(R.id.btn_edit_information);
        // All three rows share this fragment as their listener and are told apart by view id in
        // onClick.
        editInfoLayout.setOnClickListener(this);
        TextView btnAdvice = (TextView) view.findViewById(R.id.btn_advice_back);
        btnAdvice.setOnClickListener(this);
        TextView settingView = (TextView) view.findViewById(R.id.btn_setting);
        settingView.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.btn_edit_information:
                Intent userInfoIntent = new Intent(getActivity(), UserInfoCustomerAty.class);
                startActivity(userInfoIntent);
                break;
            // The first-open flag lives in preferences keyed by the user id as a string, so each
            // account goes through the subscribe step once; the flag is cleared before
            // subscribing.
            case R.id.btn_advice_back:
                // 首次打开客服
                if (AppManager.getUserPrefs("" + mUserInfo.getUserId())
                        .getBoolean(UserBean.firstOpenKefu, true)) {
                    AppManager.getUserPrefs("" + mUserInfo.getUserId())
                            .putBoolean(UserBean.firstOpenKefu, false);
                    // No listener is passed, so the subscribe outcome is not observed here, and
                    // login follows straight away without waiting for it.
                    ChatManager.getInstance().subscribe("5250", (ActionListener) null);
                    ChatManager.getInstance().login(mActivity, new XIMUser("5250",
                            mActivity.getResources().getString(R.string.velvovex_service), null));
                } else {
                    // Later opens skip the subscribe and go straight to the chat.
                    ChatManager.getInstance().login(mActivity, new XIMUser("5250",
                            mActivity.getResources().getString(R.string.velvovex_service), null));
                }
                break;
            case R.id.btn_setting:
                Intent intent = new Intent(getActivity(), SettingAty.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Re-read on every resume so edits made on the profile editor show when the user comes
        // back to this page.
        mUserInfo = AppManager.getApp().getUserInfo();
        nickView.setText(mUserInfo.getNickName());
        nameView.setText(mUserInfo.getName());
        String curImageUrl = NetworkUtil.resolveUrl(mUserInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
        // Example: after the user picks a new photo the resolved URL changes, so the portrait
        // reloads and lastImageUrl advances; returning with no change skips displayImage and keeps
        // the current bitmap.
        if (!curImageUrl.equals(lastImageUrl)) {
            if (UserBean.UserSex.MALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
                ImageLoader.getInstance().displayImage(curImageUrl, customerPic, ImageOptions.Defaults.portraitMale, null);
            } else if (UserBean.UserSex.FEMALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
                ImageLoader.getInstance().displayImage(curImageUrl, customerPic, ImageOptions.Defaults.portraitFemale, null);
            } else {
                ImageLoader.getInstance().displayImage(curImageUrl, customerPic, ImageOptions.Defaults.portraitNoSex, null);
            }
            lastImageUrl = curImageUrl;
        }
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated; onTouch below consumes the events that reach the
        // root.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch (View v, MotionEvent event) {
        // Returning true marks every touch reaching the root view as handled, so it is not
        // dispatched on to views lying behind this layout.
        return true;
    }
}
