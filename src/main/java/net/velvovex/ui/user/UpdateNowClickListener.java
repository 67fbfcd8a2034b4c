package net.velvovex.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

/**
 * 设置页更新弹窗：立即更新，交给系统浏览器下载新版本
 */
final class UpdateNowClickListener implements View.OnClickListener {
    final SettingAty activity;
    final JSONObject versionInfo;

    UpdateNowClickListener(SettingAty aty, JSONObject object) {
        this.activity = aty;
        this.versionInfo = object;
    }

    @Override
    public void onClick(View v) {
        this.activity.updatePopup.dismiss();
        // 没有下载地址时只关闭弹窗
        String downloadUrl = this.versionInfo.optString("url", "");
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        this.activity.startActivity(intent);
    }
}
