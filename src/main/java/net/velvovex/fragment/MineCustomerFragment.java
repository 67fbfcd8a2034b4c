/*
 * Shows the profile page for a customer user: initView binds the action bar, avatar, nick and name
 * views and the edit, feedback and setting buttons. onCreateView resolves the avatar URL, stores
 * it in avatarUrl and loads the image with a placeholder chosen by the user's sex. onResume
 * re-reads the user from AppManager, refreshes the names, and reloads the avatar only when the
 * resolved URL differs from avatarUrl. onClick opens the edit or setting screens, or logs into a
 * chat for feedback.
 */
package net.velvovex.fragment;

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
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.ui.user.UserInfoCustomerAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarView;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineCustomerFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{

    protected ActionBarView actionBar ;
    private RoundImageView portraitView;
    private TextView nickText;
    private TextView userNameText;
    /**
     * URL of the avatar last sent to the image loader; onResume compares against it so an
     * unchanged image is not loaded again.
     */
    private String avatarUrl;
    private Context activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine_customer, null);
        activity = getActivity();
        initView(view);

        avatarUrl = NetworkUtil.resolveUrl(mUserInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());

        // Male and female get their own placeholder options; any other sex value, including one
        // fromId maps to neither, falls through to the no-sex placeholder.
        if (UserBean.UserSex.MALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
            ImageLoader.getInstance().displayImage(
                    avatarUrl,
                    portraitView,
                    ImageOptions.Defaults.portraitMale,
                    null
            );
        } else if (UserBean.UserSex.FEMALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
            ImageLoader.getInstance().displayImage(
                    avatarUrl,
                    portraitView,
                    ImageOptions.Defaults.portraitFemale,
                    null
            );
        } else {
            ImageLoader.getInstance().displayImage(
                    avatarUrl,
                    portraitView,
                    ImageOptions.Defaults.portraitNoSex,
                    null
            );
        }

        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        portraitView = (RoundImageView) view.findViewById(R.id.customer_pic);
        nickText = (TextView) view.findViewById(R.id.txt_user_nick);
        userNameText = (TextView) view.findViewById(R.id.txt_user_name);

        actionBar = getSimpleActionBar(view);
        actionBar.setTitle(R.string.user_name);
        actionBar.setLeftVisible(false);
        actionBar.setRightVisible(false);

        ((RelativeLayout) view.findViewById(R.id.btn_edit_information)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.btn_advice_back)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.btn_setting)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // mUserInfo is replaced with AppManager's current user on every resume, so the names, the
        // avatar check below and onClick all use that object from now on.
        mUserInfo = AppManager.getApp().getUserInfo();
        nickText.setText(mUserInfo.getNickName());
        userNameText.setText(mUserInfo.getName());

        String url = NetworkUtil.resolveUrl(mUserInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
        // On the first resume avatarUrl already holds the URL set in onCreateView, so the image is
        // reloaded only if the user's image URL or the token changed; the same sex-based
        // placeholder rule applies.
        if (!url.equals(avatarUrl)) {
            if (UserBean.UserSex.MALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
                ImageLoader.getInstance().displayImage(
                        url,
                        portraitView,
                        ImageOptions.Defaults.portraitMale,
                        null
                );
            } else if (UserBean.UserSex.FEMALE == UserBean.UserSex.fromId(mUserInfo.getSex())) {
                ImageLoader.getInstance().displayImage(
                        url,
                        portraitView,
                        ImageOptions.Defaults.portraitFemale,
                        null
                );
            } else {
                ImageLoader.getInstance().displayImage(
                        url,
                        portraitView,
                        ImageOptions.Defaults.portraitNoSex,
                        null
                );
            }
            // Recorded after display, so the next resume compares against the image now shown.
            avatarUrl = url;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated; because onTouch returns true, touches that no child
        // handles end at this root view.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    @Override
    public void onClick(View view) {
        // Only the three buttons bound in initView reach this switch; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_edit_information:
                startActivity(new Intent(getActivity(), UserInfoCustomerAty.class));
                break;
            case R.id.btn_advice_back:

                // This is a per-user flag that defaults to true. The first tap stores false,
                // subscribes to the fixed chat id with no listener, then logs in; later taps only
                // log in.
                if(AppManager.getUserPrefs(mUserInfo.getUserId()+"").getBoolean(UserBean.firstOpenKefu, true)) {
                    ChatManager.getInstance();
                    // The flag is saved before subscribe and login run, so the subscribe step
                    // happens once per user whatever its result.
                    AppManager.getUserPrefs(mUserInfo.getUserId()+"").putBoolean(UserBean.firstOpenKefu, false);

                    ChatManager.getInstance().subscribe("5250", (ActionListener) null);
                    ChatManager.getInstance().login(mActivity, new XIMUser("5250", "意见反馈", null));
                }else{
                    ChatManager.getInstance();
                    XIMUser user = new XIMUser("5250", "意见反馈", null);
                    ChatManager.getInstance().login(mActivity, user);
                }
                break;
            case R.id.btn_setting:
                startActivity(new Intent(getActivity(), SettingAty.class));
                break;
        }
    }

}
