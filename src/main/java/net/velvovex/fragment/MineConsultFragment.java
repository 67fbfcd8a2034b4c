/*
 * Shows the profile page for a consultant user: initView binds the action bar, loading dialog and
 * profile widgets, and updateView fills them from mUserInfo, the local friends and company tables,
 * and commentCount. onCreateView draws once from cached data, shows the dialog and starts two
 * independent requests, user info and total comment count, each with a callback that receives this
 * fragment. onRequestsFinished hides the dialog and redraws only after both userInfoLoaded and
 * commentLoaded are set. onClick opens the edit, certification, comment list and setting screens,
 * or logs into a chat for feedback.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.message.AddFriendMessage;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.ui.user.CheckInfoAty;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.ui.user.UserInfoConsultAty;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarView;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineConsultFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    protected ActionBarView actionBar;
    LoadingDialog progressDialog;
    private RoundImageView portraitView;
    private ImageView checkStatusIcon;
    private TextView nickText;
    private RatingBar scoreBar;
    private TextView fansText;
    private TextView companyText;
    private TextView userNameText;
    private TextView evaluateButton;
    private Context activity = null;
    /**
     * Total comments shown on the evaluate button; it stays 0 until set, which keeps the label
     * without a count.
     */
    long commentCount = 0;
    boolean userInfoLoaded = false;
    boolean commentLoaded = false;

    // Once both requests have finished, hides the loading dialog and refreshes the view
    void onRequestsFinished() {
        // Nothing happens while either flag is false; once both are true, the dialog is dismissed
        // only if still showing and updateView redraws with the current mUserInfo and
        // commentCount.
        if (userInfoLoaded && commentLoaded) {
            LoadingDialog dialog = progressDialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            updateView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_mine_consult, null);
        initView(view);

        // Draws the cached profile before the requests run; progressDialog exists because initView
        // created it just above.
        updateView();
        progressDialog.show();
        new UserProcessor()
                .setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)
                .setUserType(mUserInfo.getType())
                .setListener(new MineConsultCallback(this))
                .execute();

        // Runs alongside the user-info request; their completion order is not fixed, and
        // onRequestsFinished waits on both flags.
        new CommentProcessor()
                .setRequestType(CommentProcessor.CommentRequestType.TOTAL)
                .setUserId(mUserInfo.getUserId())
                .setListener(new MineConsultNumberCallback(this))
                .execute();



        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        actionBar = getSimpleActionBar(view);
        actionBar.setTitle(R.string.user_name);

        actionBar.setLeftVisible(false);
        actionBar.setRightVisible(false);
        // Created here, so any show or dismiss must come after initView.
        progressDialog = new LoadingDialog(getActivity());

        portraitView = (RoundImageView) view.findViewById(R.id.iv_portrait);
        checkStatusIcon = (ImageView) view.findViewById(R.id.iv_check_status);
        nickText = (TextView) view.findViewById(R.id.txt_user_nick);
        scoreBar = (RatingBar) view.findViewById(R.id.rb_consult_score);
        fansText = (TextView) view.findViewById(R.id.txt_fans);
        companyText = (TextView) view.findViewById(R.id.txt_company);
        userNameText = (TextView) view.findViewById(R.id.txt_user_name);

        evaluateButton = (TextView) view.findViewById(R.id.btn_evaluate);
        evaluateButton.setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.btn_edit_information)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.btn_check_status)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.btn_advice_back)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.btn_setting)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every case; each branch sets its target class before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_edit_information:
                intent.setClass(getActivity(), UserInfoConsultAty.class);
                startActivity(intent);
                break;
            case R.id.btn_check_status:
                intent.setClass(getActivity(), CheckInfoAty.class);
                startActivity(intent);
                break;
            case R.id.btn_evaluate:
                intent.setClass(getActivity(), CommentListAty.class);
                intent.putExtra("consult_id", mUserInfo.getUserId());
                startActivity(intent);
                break;
            case R.id.btn_advice_back:
                // Preferences are per user, keyed by the user id as a string; the flag defaults to
                // true, so the first tap takes this branch.
                if(AppManager.getUserPrefs(mUserInfo.getUserId()+"").getBoolean(UserBean.firstOpenKefu, true)) {
                    new AddFriendMessage(mUserInfo.getUserId()+"", "5250", "");
                    ChatManager.getInstance();
                    // The flag is written before subscribing, so subscribe runs on the first tap
                    // only, whatever its outcome; later taps just log in with the same fixed chat
                    // id.
                    AppManager.getUserPrefs(mUserInfo.getUserId()+"").putBoolean(UserBean.firstOpenKefu, false);

                    ChatManager.getInstance().subscribe("5250", new MineConsultChatCallback(this));
                    ChatManager.getInstance().login(mActivity, new XIMUser("5250", "意见反馈", null));
                }else{
                    ChatManager.getInstance();
                    XIMUser user = new XIMUser("5250", "意见反馈", null);
                    ChatManager.getInstance().login(mActivity, user);
                }
                break;
            case R.id.btn_setting:
                intent.setClass(getActivity(), SettingAty.class);
                startActivity(intent);
                break;
        }
    }

    final void updateView() {
        String url = NetworkUtil.resolveUrl(mUserInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(url, portraitView,
                ImageOptions.Defaults.portraitNoSex, null);
        userNameText.setText(mUserInfo.getName());

        // The score is turned into a string and parsed back as a Float before
        // AppUtils.toStarRating maps it to the star value.
        scoreBar.setRating(AppUtils.toStarRating(Float.valueOf(""+mUserInfo.getConsultInfo().getScore())));

        int iconRes = ConsultBean.getCheckIconRes(mUserInfo.getConsultInfo().getCertStatus());
        checkStatusIcon.setImageResource(iconRes);

        nickText.setText(mUserInfo.getNickName());
        // The fan count is read only for a logged-in user; otherwise fansText keeps its previous
        // text.
        if (mUserInfo.isLoggedIn() == true) {
            MyFriendsTable myFriends = new MyFriendsTable(new AppDatabaseHelper(activity, ""+mUserInfo.getUserId()));
            String count ="" +  myFriends.getFriendCount();
            myFriends.closeHelper();
            // Abbreviation truncates rather than rounds: 1234 has 4 digits and becomes 1k, 12345
            // becomes 12k, 999999 becomes 999k, and 12345678 has 8 digits and becomes 12m. Counts
            // under 1000 stay as they are.
            if (count.length()>=4 && count.length() <=6) {
                count = count.substring(0, count.length() - 3) + "k";
            }else if (count.length() > 6) {
                count = count.substring(0, count.length() - 6) + "m";
            }
            fansText.setText(count);
        }

        AppDatabaseHelper companyHelper = new AppDatabaseHelper(activity);
        CompanyTable companyTable = new CompanyTable(companyHelper);
        String coName = companyTable.getNameById(mUserInfo.getConsultInfo().getCoId());
        // The helper is closed straight after the single lookup, as the friends table is above.
        companyHelper.close();
        // Names longer than six characters are cut to five plus an ellipsis, so an eight-character
        // name shows as six characters; a six-character name is left whole.
        if (coName.length() > 6) {
            coName = coName.substring(0, 5) + "…";
        }
        companyText.setText(coName);
        // A count of 0 shows the plain label; otherwise the count is appended in full-width
        // parentheses.
        if(commentCount == 0){
            evaluateButton.setText("客户评价");
        }else{
            evaluateButton.setText("客户评价（"+commentCount+"）");
        }

    }
}
