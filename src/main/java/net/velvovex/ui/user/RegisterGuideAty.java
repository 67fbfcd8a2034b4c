/*
 * Registration and third-party login entry screen. Two buttons open RegisterAty with a user type,
 * and three buttons start WeChat, QQ or Weibo authorization after a network check. A third-party
 * identity ends in thirdLogin, which sends a THIRD_LOGIN request. onLoginSuccess then starts the
 * follow-up steps: own user info, one or two friend lists depending on user type, and the chat
 * connection. Each step sets a boolean done flag and calls finishLoginIfReady, which closes this
 * screen and every LoginAty once the flags needed for the user type are set. A weixin_login
 * broadcast receiver is registered for the activity's lifetime, and a loading dialog covers each
 * login attempt.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.api.FriendProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.dao.WeixinRespApi;
import net.velvovex.network.CommandRequester;
import net.velvovex.chat.ChatManager;
import net.velvovex.share.WeiboTokenStore;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

public class RegisterGuideAty extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the value outlives this instance. onClick sets it to 1 before a WeChat request,
     * and nothing in this class resets it.
     */
    public static int loginChannel = 0; // 1-微信登录
    /**
     * Static WeChat API handle. It is recreated on each WeChat click and also copied into
     * LoginAty.wxApi.
     */
    public static IWXAPI wxApi;
    Tencent tencent;
    UserInfo qqUserInfo;
    private Context activityContext = null;
    private ImageButton backButton = null;
    private Button customerRegisterButton = null;
    private Button consultRegisterButton = null;
    private ImageView qqButton;
    private ImageView weiboButton;
    private ImageView wechatButton;
    /**
     * Third-party identity that thirdLogin sends: openId as the third uid, loginType as the third
     * id, and accessToken as the nick name. The Weibo path sets openId to the Weibo uid and
     * loginType to 3.
     */
    String openId = "";
    int loginType = 0;
    String accessToken = "";
    Button loginButton;

    private Oauth2AccessToken weiboToken;

    private SsoHandler ssoHandler;

    /**
     * Completion flags read by finishLoginIfReady. The code here only ever sets them to true, so a
     * flag that was set stays set for the life of the instance.
     */
    boolean userInfoDone = false;
    boolean customerListDone = false;
    boolean hkListDone = false;
    boolean cnListDone = false;
    boolean imDone = false;

    private AuthInfo authInfo;

    /**
     * Receives the answer to the Weibo user lookup started in WeiboLoginListener.onComplete.
     */
    private RequestListener weiboRequestListener = new WeiboRequestListener(this);

    /**
     * Passed to tencent.login when the QQ button is clicked.
     */
    IUiListener qqListener = new QqAuthListener(this);

    /**
     * Runs with the server's answer after a successful third login. Each *_update key that is
     * missing defaults to true, so the matching data is fetched again rather than assumed present.
     * For example, with user type 1 and is_hk_friends_update false, hkListDone is set at once
     * while the cn list is still requested. Branches that skip work call finishLoginIfReady
     * immediately; branches that request data leave their flag unset here.
     */
    static void onLoginSuccess(RegisterGuideAty aty, JSONObject object) {
        // The stored user type decides which friend lists must finish before login completes.
        int userType = aty.appInstance.getUserInfo().getType();
        if (object.optBoolean("is_userinfo_update", true)) {
            Logger.log(aty.pageName, "update user info");
            new UserProcessor().setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO).setUserType(userType)
                    .setListener(new RegisterGuideSaveCallback(aty)).execute();
        } else {
            Logger.log(aty.pageName, "user info already exist");
            aty.appInstance.loadIndexName();
            aty.userInfoDone = true;
            aty.finishLoginIfReady();
        }
        // Type 1 requests two lists (types 2009 and 2030); any other type requests only list type
        // 1010.
        if (userType == 1) {
            if (object.optBoolean("is_hk_friends_update", true)) {
                aty.loadFriendList(new PageQuery(), 2009);
            } else {
                Logger.log(aty.pageName, "hk list already exist");
                aty.hkListDone = true;
                aty.finishLoginIfReady();
            }
            if (object.optBoolean("is_cn_friends_update", true)) {
                aty.loadFriendList(new PageQuery(), 2030);
            } else {
                Logger.log(aty.pageName, "cn list already exist");
                aty.cnListDone = true;
                aty.finishLoginIfReady();
            }
        } else if (object.optBoolean("is_customer_friends_update", true)) {
            aty.loadFriendList(new PageQuery(), 1010);
        } else {
            Logger.log(aty.pageName, "customer list already exist");
            aty.customerListDone = true;
            aty.finishLoginIfReady();
        }
        // The chat connection is attempted only when the app's package name matches. Otherwise, or
        // when connect throws, imDone is set below so chat does not block login.
        if ("net.velvovex".equals(aty.appInstance.getAppBean().getPackageName())) {
            try {
                ChatManager connector = ChatManager.getInstance();
                new StringBuilder().append(aty.userInfo.getToken());
                connector.connect(new RegisterGuideImListener(aty));
                // Leaves before the lines below, so imDone is not set on this path.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        aty.imDone = true;
        aty.finishLoginIfReady();
    }

    /**
     * Ends a failed attempt: hides the loading dialog only if it is showing, then shows the
     * message as a toast.
     */
    static void onLoginFailed(RegisterGuideAty aty, String message) {
        LoadingDialog dialog = aty.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.show(aty, message);
    }

    /**
     * Shows the dialog only if it is not already up, so callers may call it with the dialog
     * visible. RegisterGuideCallback receives the server answer.
     */
    static void thirdLogin(RegisterGuideAty aty) {
        if (!aty.loadingDialog.isShowing()) {
            aty.loadingDialog.show();
        }
        new UserProcessor().setRequestType(UserProcessor.RequestType.THIRD_LOGIN).setThirdUid(aty.openId)
                .setThirdId(aty.loginType).setNickName(aty.accessToken)
                .setListener(new RegisterGuideCallback(aty)).execute();
    }

    /**
     * Exchanges a WeChat authorization code for an access token. The code is appended as a query
     * parameter, and the response is parsed as WeixinRespApi and handed to WeixinTokenCallback2.
     */
    static void requestWeixinToken(RegisterGuideAty aty, String code) {
        String codeParam = "&code=" + code;
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
                + codeParam + "&grant_type=authorization_code";
        new CommandRequester().requestUrlAlt(url, aty, WeixinRespApi.class, new WeixinTokenCallback2(aty));
    }

    /**
     * Sets userInfoDone and always returns true, so the return value carries no state. The three
     * mark methods below follow the same pattern for their own flags.
     */
    static boolean markUserInfoDone(RegisterGuideAty aty) {
        aty.userInfoDone = true;
        return true;
    }

    static boolean markImDone(RegisterGuideAty aty) {
        aty.imDone = true;
        return true;
    }

    /**
     * Requests the QQ profile only with an existing Tencent instance and a valid session.
     * Otherwise nothing happens, and the loading dialog is left as it is.
     */
    static void loadQqUserInfo(RegisterGuideAty aty) {
        if (aty.tencent != null && aty.tencent.isSessionValid()) {
            QqUserInfoListener listener = new QqUserInfoListener(aty);
            aty.qqUserInfo = new UserInfo(aty, aty.tencent.getQQToken());
            aty.qqUserInfo.getUserInfo(listener);
        }
    }

    static boolean markHkListDone(RegisterGuideAty aty) {
        aty.hkListDone = true;
        return true;
    }

    static boolean markCnListDone(RegisterGuideAty aty) {
        aty.cnListDone = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_guide);
        activityContext = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_login");
        // The receiver comes from a field initializer, so it already exists here. It is paired
        // with the unregisterReceiver call in onDestroy.
        registerReceiver(weixinReceiver, intentFilter);
        // Views must be looked up before listeners are attached, because the view fields start
        // null.
        onSetup();
        backButton.setOnClickListener(this);
        customerRegisterButton.setOnClickListener(this);
        consultRegisterButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        backButton = (ImageButton) findViewById(R.id.btn_back);
        customerRegisterButton = (Button) findViewById(R.id.btn_register_customer);
        consultRegisterButton = (Button) findViewById(R.id.btn_register_consult);
        weiboButton = (ImageView)findViewById(R.id.btn_login_weibo);
        qqButton = (ImageView)findViewById(R.id.btn_login_qq);
        wechatButton = (ImageView)findViewById(R.id.btn_login_wechat);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_customer:
                Intent customerRegisterIntent = new Intent(activityContext, RegisterAty.class);
                // The customer button passes user_type 1 and the consultant button passes 3, both
                // as an extra for RegisterAty.
                customerRegisterIntent.putExtra("user_type", 1);
                startActivity(customerRegisterIntent);
                break;
            case R.id.btn_register_consult:
                Intent consultRegisterIntent = new Intent(activityContext, RegisterAty.class);
                consultRegisterIntent.putExtra("user_type", 3);
                startActivity(consultRegisterIntent);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login_wechat:
                // The dialog is shown first, so every branch below that cannot start authorization
                // dismisses it again.
                loadingDialog.show();
                loginChannel = 1;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo =  connectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no network, so both the null
                // check and isAvailable gate the attempt.
                if(activeNetInfo != null && activeNetInfo.isAvailable()){
                    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    // WXEntryActivity hands the answer on through LoginAty's state
                    LoginAty.wxApi = wxApi;
                    LoginAty.wxLoginState = 1;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    // A false return means the request was not sent. It is reported with the
                    // not-installed message.
                    if(!wxApi.sendReq(req)){
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(this, R.string.uninstalled);
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, R.string.network_useless);
                }
                break;
            case R.id.btn_login_qq:
                loadingDialog.show();
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // A new Tencent instance is created on each click, and its login result goes
                    // to qqListener.
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                    tencent.login(this, "all", qqListener);
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, R.string.network_useless);
                }

                break;
            case R.id.btn_login_weibo:
                loadingDialog.show();
                ConnectivityManager connectionManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo2 = connectionManager2.getActiveNetworkInfo();
                if (activeNetworkInfo2 != null && activeNetworkInfo2.isAvailable()) {
                    authInfo = new AuthInfo(RegisterGuideAty.this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");
                    ssoHandler = new SsoHandler(RegisterGuideAty.this, authInfo);
                    // Only client SSO is tried. Without the Weibo app installed, the user gets the
                    // not-installed toast and no other login path is attempted.
                    if (ssoHandler.isWeiboAppInstalled()) {
                        ssoHandler.authorizeClientSso(new WeiboLoginListener());
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(this, R.string.uninstalled);
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, R.string.network_useless);
                }
                break;
        }
    }

    /**
     * Handles the Weibo SSO answer. Cancel and exception only hide the dialog, without any
     * message.
     */
    final class WeiboLoginListener implements WeiboAuthListener {

        @Override
        public final void onComplete(Bundle values) {
            // A valid token is saved, its uid becomes openId with loginType 3, and the user lookup
            // result goes to weiboRequestListener.
            weiboToken = Oauth2AccessToken.parseAccessToken(values);
            if (weiboToken.isSessionValid()) {
                WeiboTokenStore.save(RegisterGuideAty.this, weiboToken);
                openId = weiboToken.getUid();
                loginType = 3;
                com.sina.weibo.sdk.a.c userService = new com.sina.weibo.sdk.a.c(RegisterGuideAty.this,
                        "YOUR_WEIBO_APP_KEY", weiboToken);
                userService.a(Long.parseLong(weiboToken.getUid()), weiboRequestListener);
            } else {
                // An invalid token produces the message fail. If a code was returned, it is
                // appended on a new line; for example, code abc gives fail followed by "Obtained
                // the code: abc".
                String code = values.getString("code");
                String message = "fail";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                onLoginFailed(RegisterGuideAty.this, message);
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

    /**
     * Base QQ listener. Null or empty answers, errors and cancel only close the dialog. A
     * non-empty JSON object goes to onJsonComplete, which by default also only closes the dialog
     * and can be overridden.
     */
    class QqLoginListener implements IUiListener {

        QqLoginListener() {
        }

        /**
         * Ignores its byte argument and delegates to the no-argument constructor.
         */
        QqLoginListener(byte marker) {
            this();
        }

        @Override
        public void onComplete(Object o) {
            if (o == null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                JSONObject jsonObject = (JSONObject) o;
                // An empty object such as {} is treated the same as no answer.
                if (jsonObject != null && jsonObject.length() == 0) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    JSONObject response = (JSONObject) o;
                    onJsonComplete(response);
                }
            }

        }

        protected void onJsonComplete(JSONObject jsonObject) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel() {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO delivers its result through the activity result, so it is forwarded here. The
        // forward is skipped until a Weibo click has created ssoHandler.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Called after each step and does nothing until the required flags are set. Type 1 users need
     * hkListDone and cnListDone; other types need customerListDone; all need userInfoDone and
     * imDone. For example, a type 3 user with user info, customer list and chat done finishes even
     * though the hk and cn flags are false. On success it shows a toast, broadcasts
     * net.velvovex.login with login_status 1, then finishes this screen and all LoginAty
     * instances.
     */
    final void finishLoginIfReady() {
        Logger.log(pageName, "User_Info_Finish : " + userInfoDone + "\n HK_Friend_Finish : " + hkListDone
                + "\n CN_Friend_Finish : " + cnListDone + "\n RongCloud_Finish : " + imDone +
                "\n Customer_Friend_Finish : " + customerListDone);
        if(AppManager.getApp().getUserInfo().getType() == 1 ? (hkListDone && cnListDone) : customerListDone){
            if(userInfoDone && imDone){
                ToastUtil.show(RegisterGuideAty.this, "登录成功");
                Intent intent = new Intent();
                intent.setAction("net.velvovex.login");
                intent.putExtra("login_status", 1);
                sendBroadcast(intent);
                AppManager.finishActivity(RegisterGuideAty.this);
                AppManager.finishActivitiesOf(LoginAty.class);
            }
        }
    }

    /**
     * Requests one page of the given list type. PagedListCallback receives the same query and type
     * objects that were sent.
     */
    public final void loadFriendList(PageQuery query, int type){
        new FriendProcessor()
                .setRequestType(FriendProcessor.FriendRequestType.GET_LIST)
                .setListType(type)
                .setPageInfo(query)
                .setListener(new PagedListCallback(this, query, type))
                .execute();
    }

    /**
     * Built with the other field initializers, before onCreate registers it.
     */
    private BroadcastReceiver weixinReceiver = new WeixinLoginReceiver2(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(weixinReceiver);
    }
}
