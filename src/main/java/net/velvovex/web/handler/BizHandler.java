/*
 * Receives calls from the web page's JS bridge and turns each JSON payload into native navigation.
 * Most methods copy payload fields into Intent extras and start an activity from the stored
 * Context. Fields are read with optX defaults, so a missing key gives a fallback value rather than
 * an exception. getReceiver returns null, so this handler contributes no broadcast receivers.
 */
package net.velvovex.web.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.ui.mall.InsCompareAty;
import net.velvovex.ui.mall.comment.CNInsCommentListAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

public class BizHandler implements WVJBHandlerInterface {

    /**
     * The Context passed in at construction; every startActivity call in this class uses it.
     */
    private Context mContext;

    public BizHandler(Context c){
        this.mContext = c;
    }
    @Override
    public List<BroadcastReceiver> getReceiver() {
        return null;
    }

    /**
     * 跳转到咨询列表界面
     * @param data 包含  coid
     *      tit ： companyname
     */
    public void goToConsultList(JSONObject data) {
        // When "coid" is absent, the commId extra becomes -99.
        int commId = data.optInt("coid",-99);
        String commName = data.optString("tit","");
        Intent intent= new Intent(mContext, WebToConsultAty.class);
        Bundle bundle = new Bundle();
        // The area and the company-specific flag are fixed, whatever the page sends.
        bundle.putInt("area_id", 2);
        bundle.putBoolean("is_specific_company",true);
        bundle.putInt("commId",commId);
        bundle.putString("send_to_consult_txt",commName);

        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    public void goToCompare(JSONObject data) {
        Intent intent = new Intent(mContext,InsCompareAty.class);
        // The entire payload is passed as a JSON string under the "type" extra, for the compare
        // screen to parse.
        intent.putExtra("type", data.toString());
        mContext.startActivity(intent);
    }

    public void goToInsComment(JSONObject data) {
        Intent intent = new Intent(mContext, CNInsCommentListAty.class);
        intent.putExtra("id", data.optLong("id", 0));
        intent.putExtra("tit", data.optString("tit", ""));
        intent.putExtra("co_id", data.optInt("co_id", 0));
        // The "cntt_url" extra is filled from the payload's "cntt_nm" key.
        intent.putExtra("cntt_url", data.optString("cntt_nm", ""));
        mContext.startActivity(intent);
    }

    /**
     * 打开客服聊天界面
     * @param data
     */
    public void goToBBService(JSONObject data) {
        UserBean user = AppManager.getApp().getUserInfo();
        // Logged-in users are signed into chat with a fixed service peer. The page's "title", if
        // it is non-empty, is then sent as the opening message.
        if(user.isLoggedIn()){
            ChatManager.getInstance().login(mContext,new XIMUser("5250",mContext.getResources().getString(R.string.velvovex_service),"assets://portrait/portrait_kefu_bb.png"));

            String initMsg = data.optString("title", "");
            // An empty title still leaves the chat login done; only the opening message is
            // skipped.
            if (initMsg == null || initMsg.length() == 0){
                return;
            }
           ChatManager.getInstance().sendMessageBean("5250", new Peer(initMsg));
        }else {
            // Logged-out users see the page-supplied "msg" text and are sent to the login screen.
            ToastUtil.show(data.optString("msg",""));
            Intent intent = new Intent(mContext,LoginAty.class);
            mContext.startActivity(intent);
        }

    }

    public void goToUserHome(JSONObject data) {
        Intent intent = new Intent(mContext,ConsultDetailAty2.class);
        // A missing or non-positive user_id returns without navigating.
        Long userId = data.optLong("user_id",0);
        if(userId < 0 || userId == 0)
            return;
        int area = 0;
        // The server's user_typ is mapped to a consult area: 3 becomes 2 and 2 becomes 1. Any
        // other value, including the default 0, returns before startActivity, so the extras set in
        // between go unused.
        int areaOfServer = data.optInt("user_typ");
        if(areaOfServer == 3)
            area = 2;//港险
        else if(areaOfServer == 2)
            area = 1;//国内
        intent.putExtra("consult_area",area);
        intent.putExtra("consult_id", userId);
        if(areaOfServer != 2 && areaOfServer != 3)
            return;
        mContext.startActivity(intent);
    }
}
