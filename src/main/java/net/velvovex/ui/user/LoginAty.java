/*
 * Runs password login and WeChat, QQ and Weibo authorization, then waits on several follow-up
 * steps before closing. Completion is recorded through the static on* helpers, each of which sets
 * one flag. goToMain finishes only when every flag required for the user type is set, so the steps
 * may complete in any order. Third-party flows fill openId, loginType and nickName before
 * loginThirdParty sends them. showLoginError undoes the busy state by re-enabling the button and
 * closing the dialog.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.FriendProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.chat.ChatManager;
import net.velvovex.dao.WeixinRespApi;
import net.velvovex.network.CommandRequester;
import net.velvovex.share.WeiboTokenStore;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

/**
 * 登录：手机号密码登录（2002）或微信、QQ、微博授权后第三方登录（1024）。
 * 登录成功后按需更新用户资料、好友列表，连接聊天，全部完成后发出登录广播并关闭。
 */
public class LoginAty extends BaseActivity implements View.OnClickListener {
    /** 1: 正在等待微信授权结果（WXEntryActivity 读取） */
    public static int wxLoginState = 0;
    /**
     * Static, so it is shared across instances and replaced on each WeChat login tap.
     */
    public static IWXAPI wxApi;

    /**
     * Created on each QQ tap; loginWithQq needs it non-null with a valid session.
     */
    Tencent qqTencent;
    Button loginButton;
    private EditText userNameInput;
    private EditText passwordInput;
    private TextView forgetPwdButton;
    private TextView registerButton;
    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView weiboButton;

    /** 第三方用户唯一编号 */
    String openId = "";
    /** 第三方类型：1 微信，2 QQ，3 微博 */
    int loginType = 0;
    /** 第三方昵称 */
    String nickName = "";

    /**
     * Flags checked by goToMain: userInfoDone, messagesDone for the customer list 1010,
     * contactsDone for list 2009, groupsDone for list 2030, and imDone for chat. They start false.
     */
    boolean userInfoDone = false;
    boolean messagesDone = false;
    boolean contactsDone = false;
    boolean groupsDone = false;
    boolean imDone = false;

    private SsoHandler ssoHandler;
    /**
     * Registered lazily on the first WeChat tap and unregistered in onDestroy only if it was
     * registered.
     */
    private BroadcastReceiver weixinReceiver = null;

    /** 登录接口返回：加载资料、好友列表并连接聊天 */
    static void handleLoginResult(LoginAty aty, JSONObject object) {
        int userType = aty.appInstance.getUserInfo().getType();
        // Each is_*_update flag defaults to true, so a reply that lacks it triggers the reload. A
        // false value marks that step done at once and calls goToMain.
        if (object.optBoolean("is_userinfo_update", true)) {
            new UserProcessor().setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO).setUserType(userType)
                    .setListener(new LoginFailCallback(aty)).execute();
        } else {
            aty.appInstance.loadIndexName();
            onLoginSucceeded(aty);
            aty.goToMain();
        }
        // 客户同步香港、内地顾问列表，顾问同步客户列表
        if (userType == 1) {
            // For example, with is_hk_friends_update false and is_cn_friends_update true,
            // contactsDone is set now, while groupsDone stays false as list 2030 loads.
            if (object.optBoolean("is_hk_friends_update", true)) {
                aty.loadPage(new PageQuery(), 2009);
            } else {
                onContactsLoaded(aty);
                aty.goToMain();
            }
            if (object.optBoolean("is_cn_friends_update", true)) {
                aty.loadPage(new PageQuery(), 2030);
            } else {
                onGroupsLoaded(aty);
                aty.goToMain();
            }
        } else if (object.optBoolean("is_customer_friends_update", true)) {
            aty.loadPage(new PageQuery(), 1010);
        } else {
            onMessagesLoaded(aty);
            aty.goToMain();
        }
        // 仅在主进程中连接聊天服务
        if ("net.velvovex".equals(aty.appInstance.getAppBean().getPackageName())) {
            try {
                ChatManager.getInstance().connect(new LoginImCallback(aty));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the package check fails or connect throws. Chat is then counted as done, so
        // it cannot hold up the login.
        onImConnected(aty);
        aty.goToMain();
    }

    /**
     * Restores the form after a failed attempt: the button disabled on submit is enabled again,
     * and the dialog is closed only if it is showing.
     */
    static void showLoginError(LoginAty aty, String message) {
        aty.loginButton.setEnabled(true);
        if (aty.loadingDialog.isShowing()) {
            aty.loadingDialog.dismiss();
        }
        ToastUtil.show(aty, message);
    }

    /** 第三方授权完成后登录自己的服务器 */
    static void loginThirdParty(LoginAty aty) {
        // The dialog may already be up from the authorization step, so it is shown only when
        // hidden.
        if (!aty.loadingDialog.isShowing()) {
            aty.loadingDialog.show();
        }
        // Sends openId as the third-party uid, loginType as the third-party id, and the stored
        // nickName. The authorization callbacks must have set these first.
        new UserProcessor().setRequestType(UserProcessor.RequestType.THIRD_LOGIN).setThirdUid(aty.openId)
                .setThirdId(aty.loginType).setNickName(aty.nickName)
                .setListener(new LoginRetryCallback(aty)).execute();
    }

    /** QQ 授权成功后读取 QQ 昵称 */
    static void loginWithQq(LoginAty aty) {
        // Without a valid QQ session nothing is requested, and the dialog is left as it is.
        if (aty.qqTencent != null && aty.qqTencent.isSessionValid()) {
            new UserInfo(aty, aty.qqTencent.getQQToken()).getUserInfo(new QqLoginUiListener(aty));
        }
    }

    /**
     * These helpers only set flags; the caller still has to call goToMain for the flag to take
     * effect.
     */
    static void onLoginSucceeded(LoginAty aty) {
        aty.userInfoDone = true;
    }

    static void onMessagesLoaded(LoginAty aty) {
        aty.messagesDone = true;
    }

    static void onContactsLoaded(LoginAty aty) {
        aty.contactsDone = true;
    }

    static void onGroupsLoaded(LoginAty aty) {
        aty.groupsDone = true;
    }

    static void onImConnected(LoginAty aty) {
        aty.imDone = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
        // onSetup must run before the listeners are attached, because it looks up the views they
        // attach to.
        onSetup();
        loginButton.setOnClickListener(this);
        forgetPwdButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.login);
        userNameInput = (EditText) findViewById(R.id.login_username);
        passwordInput = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPwdButton = (TextView) findViewById(R.id.btn_forget_pass);
        registerButton = (TextView) findViewById(R.id.btn_register);
        wechatButton = (ImageView) findViewById(R.id.btn_login_wechat);
        qqButton = (ImageView) findViewById(R.id.btn_login_qq);
        weiboButton = (ImageView) findViewById(R.id.btn_login_weibo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed, so input of only spaces counts as empty. The name is
                // also lowercased before sending, so 'Abc ' goes out as 'abc'.
                String userName = userNameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show(this, R.string.plz_input_username);
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, R.string.user_pwd_empty);
                    break;
                }
                // The button stays disabled until showLoginError re-enables it, so repeated taps
                // send only one request.
                loginButton.setEnabled(false);
                loadingDialog.show();
                new UserProcessor().setRequestType(UserProcessor.RequestType.LOGIN)
                        .setName(userName.toLowerCase())
                        .setPwd(NetworkUtil.signUrl(password))
                        .setListener(new LoginResultCallback(this)).execute();
                break;
            case R.id.btn_forget_pass:
                startActivity(new Intent(this, ForgetPwdNewAty.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterGuideAty.class));
                break;
            case R.id.btn_login_wechat:
                // 微信把授权码交给 WXEntryActivity，再以 weixin_login 广播送回
                if (weixinReceiver == null) {
                    // The null check keeps repeated taps from registering the receiver twice.
                    weixinReceiver = new WeixinLoginReceiver(this);
                    registerReceiver(weixinReceiver, new IntentFilter("weixin_login"));
                }
                loadingDialog.show();
                // Set before sendReq so the flag is already 1 when WeChat answers; it is reset to
                // 0 below if the request cannot be sent.
                wxLoginState = 1;
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                // A false return undoes the waiting state and shows the uninstalled message.
                if (!wxApi.sendReq(req)) {
                    wxLoginState = 0;
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, R.string.uninstalled);
                }
                break;
            case R.id.btn_login_qq:
                loadingDialog.show();
                // A new Tencent instance is created per tap, and the login result goes to
                // QqLoginCallback with scope all.
                qqTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                qqTencent.login(this, "all", new QqLoginCallback(this));
                break;
            case R.id.btn_login_weibo:
                loadingDialog.show();
                // A new SsoHandler is created per tap; onActivityResult forwards to the most
                // recent one.
                ssoHandler = new SsoHandler(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", ""));
                // Only client SSO is tried; without the Weibo app, the dialog closes with the
                // uninstalled message.
                if (ssoHandler.isWeiboAppInstalled()) {
                    ssoHandler.authorizeClientSso(new WeiboAuthCallback());
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, R.string.uninstalled);
                }
                break;
            default:
                break;
        }
    }

    /** 用微信授权码换取 access_token */
    final void getAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code";
        // The authorization code is appended to the token URL, and the reply is parsed into
        // WeixinRespApi and handed to WeixinTokenCallback.
        new CommandRequester().requestUrlAlt(url, this, WeixinRespApi.class, new WeixinTokenCallback(this));
    }

    /** 取得微信用户信息后登录 */
    final void getVerificationCode() {
        // Only forwards to loginThirdParty with whatever openId, loginType and nickName are stored
        // at that moment.
        loginThirdParty(this);
    }

    /** 分页加载好友列表（1010 客户，2009 香港顾问，2030 内地顾问） */
    final void loadPage(PageQuery query, int type) {
        // Each list type gets its own LoginPageCallback, which carries the query and the type.
        new FriendProcessor()
                .setRequestType(FriendProcessor.FriendRequestType.GET_LIST)
                .setListType(type)
                .setPageInfo(query)
                .setListener(new LoginPageCallback(this, query, type))
                .execute();
    }

    /** 各项都完成后结束登录：广播登录状态，注册推送，回到打开登录页的界面 */
    final void goToMain() {
        // Called after every step. It returns early until the required flags are all set, so the
        // last step to finish triggers the exit.
        boolean done;
        if (appInstance.getUserInfo().getType() == 1) {
            // Type 1 needs user info, list 2009, list 2030 and chat; other types need user info,
            // the customer list and chat. A type 1 user with only imDone false just logs the flags
            // and returns.
            done = userInfoDone && contactsDone && groupsDone && imDone;
        } else {
            done = userInfoDone && messagesDone && imDone;
        }
        Logger.log(pageName, "userInfo: " + userInfoDone + " customers: " + messagesDone + " hk: " + contactsDone
                + " cn: " + groupsDone + " im: " + imDone);
        if (!done) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.show(this, R.string.login_success);
        // The broadcast goes out before push registration and before this screen closes.
        Intent intent = new Intent("net.velvovex.login");
        intent.putExtra("login_status", 1);
        sendBroadcast(intent);
        XGPushManager.registerPush(getApplicationContext(), new XgPushCallback(this));
        // Also closes any open RegisterGuideAty, so leaving login does not land back on the
        // registration guide.
        AppManager.finishActivitiesOf(RegisterGuideAty.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Weibo SSO handler needs this activity result to complete client authorization and
        // reach WeiboAuthCallback. The call is skipped when no Weibo login was started.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only if a WeChat tap registered it, because unregistering a receiver that
        // was never registered throws.
        if (weixinReceiver != null) {
            unregisterReceiver(weixinReceiver);
        }
    }

    /**
     * QQ 授权回调
     */
    class QqLoginBase implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null or empty response is treated as a failed login: the dialog closes and
            // onSuccess is skipped.
            if (response == null || ((JSONObject) response).length() == 0) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            onSuccess((JSONObject) response);
        }

        /**
         * An overridable hook; the base version only closes the dialog.
         */
        protected void onSuccess(JSONObject values) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onError(UiError e) {
            Logger.log(pageName, "qq login error: " + e.errorCode);
        }

        @Override
        public void onCancel() {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 微博授权回调：取得 uid 后读取微博昵称
     */
    final class WeiboAuthCallback implements WeiboAuthListener {

        @Override
        public final void onComplete(Bundle values) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            // An invalid token only closes the dialog and stops the flow.
            if (token.isSessionValid()) {
                // Saves the token, then records the Weibo uid as openId and type 3 before the
                // nickname request.
                WeiboTokenStore.save(LoginAty.this, token);
                openId = token.getUid();
                loginType = 3;
                // The uid goes through Long.parseLong, which throws NumberFormatException for a
                // non-numeric uid.
                new com.sina.weibo.sdk.a.c(LoginAty.this, "YOUR_WEIBO_APP_KEY", token)
                        .a(Long.parseLong(token.getUid()), new WeiboLoginListener(LoginAty.this));
            } else if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public final void onCancel() {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public final void onWeiboException(WeiboException e) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
