/*
 * Holds the download address given by the welcome screen and starts it as an ACTION_VIEW intent
 * when the view is tapped; TextUtils.isEmpty covers both a null and an empty address.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
    final WelcomeAty welcomeAty;
    final String downloadUrl;

    UpdateClickListener(WelcomeAty aty, String url) {
        welcomeAty = aty;
        downloadUrl = url;
    }

    @Override
    public final void onClick(View view) {
        // 交给系统浏览器下载新版本；没有下载地址时不做处理
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        welcomeAty.startActivity(intent);
    }
}
