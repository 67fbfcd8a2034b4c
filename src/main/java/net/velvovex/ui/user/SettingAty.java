/*
 * Settings screen with entries for password change, update check, the about page and logout, plus
 * a message notice entry that is always hidden. Most clicks open other activities. The update
 * check starts a GET_VERSION request, and logout opens a confirmation popup; the listeners for
 * both hold a reference back to this activity. createUpdatePopup builds the update offer from the
 * version JSON and stores it in updatePopup, where its listeners can reach it.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.AppManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

public class SettingAty extends BaseActivity implements View.OnClickListener {
    Context context = null;

    private TextView newMsgNoticeView = null;

    private TextView modifyPwdView = null;

    TextView checkUpdateView = null;

    private TextView aboutView = null;

    private TextView logoutView = null;

    PopupWindow updatePopup = null;
    private View rootView = null;

    /**
     * Fills the popup from the version JSON's soft_ver, size and cntt. Missing keys give empty
     * text and a size of 0. The update button's listener receives the same JSON object, and the
     * later button closes the popup.
     */
    static PopupWindow createUpdatePopup(SettingAty aty, LinearLayout layout, JSONObject object) {
        aty.updatePopup = new PopupWindow(layout, -1, -2, true);
        aty.updatePopup.setOutsideTouchable(true);
        aty.updatePopup.setFocusable(true);
        aty.updatePopup.setBackgroundDrawable(new ColorDrawable(0));
        aty.updatePopup.setOnDismissListener(new SettingPopupDismissListener(aty));
        ((Button) layout.findViewById(R.id.update_on)).setOnClickListener(new UpdateNowClickListener(aty, object));
        Button laterButton = (Button) layout.findViewById(R.id.update_off);
        laterButton.setText(R.string.next_time);
        laterButton.setOnClickListener(new SettingPopupCloseListener(aty));
        TextView versionView = (TextView) layout.findViewById(R.id.soft_verTV);
        TextView sizeView = (TextView) layout.findViewById(R.id.sizeTV);
        TextView contentView = (TextView) layout.findViewById(R.id.update_contentTV);
        // size in bytes shown as megabytes
        double sizeMb = object.optLong("size", 0L) / 1024.0 / 1024.0;
        // The pattern #.00 keeps two decimals and drops a zero integer part. For example, 5242880
        // bytes show as "5.00 M" and 524288 bytes as ".50 M".
        DecimalFormat format = new DecimalFormat("#.00");
        versionView.setText(object.optString("soft_ver", ""));
        sizeView.setText(format.format(sizeMb) + " M");
        contentView.setText(object.optString("cntt", ""));
        return aty.updatePopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setting);
        context = this;
        onSetup();
        newMsgNoticeView.setOnClickListener(this);
        modifyPwdView.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.setting);
        ((TextView) findViewById(R.id.tv_version_name)).setText(getResources().getString(R.string.version_name_prefix)+ appInstance.getAppBean().getVersionName());
        rootView = findViewById(R.id.root_view);
        newMsgNoticeView = (TextView) findViewById(R.id.btn_new_msg_notice);
        // Hidden on every start, regardless of user type.
        newMsgNoticeView.setVisibility(View.GONE);
        modifyPwdView = (TextView) findViewById(R.id.btn_modify_pwd);
        checkUpdateView = (TextView) findViewById(R.id.btn_check_update);
        aboutView = (TextView) findViewById(R.id.btn_about_velvovex);
        logoutView = (TextView) findViewById(R.id.btn_logout);

        // The password change entry is offered only to accounts not marked as third-party logins.
        if(AppManager.getApp().getUserInfo().isThirdLogin()){
            modifyPwdView.setVisibility(View.GONE);
        } else {
            modifyPwdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_msg_notice:
                Intent intent = new Intent(context, MuteNotificationsAty.class);
                startActivity(intent);
                break;
            case R.id.btn_modify_pwd:
                Intent passwordIntent = new Intent(this, CheckOldPwdAty.class);
                startActivity(passwordIntent);
                break;
            case R.id.btn_check_update:
                // The button stays disabled while GET_VERSION runs; SettingUpdateCallback receives
                // the answer.
                loadingDialog.show();
                checkUpdateView.setEnabled(false);
                new UserProcessor().setRequestType(UserProcessor.RequestType.GET_VERSION).setListener(new SettingUpdateCallback(this)).execute();
                break;
            case R.id.btn_about_velvovex:
                Intent intentAbout = new Intent(context, AboutAty.class);
                startActivity(intentAbout);
                break;
            case R.id.btn_logout:
                // Logout needs confirmation. The listener gets both this activity and the popup,
                // and the popup is shown anchored to rootView.
                final ConfirmPopup logoutPopup = new ConfirmPopup(this, "确定退出登录吗？", "", new String[]{"确认退出", "取消"});
                SettingLogoutDialogListener settingLogoutDialogListener = new SettingLogoutDialogListener(this, logoutPopup);
                logoutPopup.setListener(settingLogoutDialogListener);
                logoutPopup.show(rootView);
                break;
            default:
                break;
        }
    }
}
