/*
 * On click, decodes the bundled QR drawable, writes it as a JPEG under StoragePaths.ROOT_DIR
 * through FileUtil and reports the outcome by toast. On success it also closes the activity's
 * focusPopup and broadcasts a media scan so the picture appears in the gallery.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import net.velvovex.R;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.FileUtil;
import net.velvovex.util.ToastUtil;

// 保存照片的点击事件
final class CheckInfoQrSaveListener implements View.OnClickListener {

    final CheckInfoAty activity;

    CheckInfoQrSaveListener(CheckInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取二维码图片
        Bitmap landscapeQRCode = BitmapFactory.decodeResource(this.activity.getResources(),
                R.drawable.bangbaozhushou);
        // 保存图片并获取路径
        String filePath = FileUtil.saveBitmap(landscapeQRCode,
                StoragePaths.ROOT_DIR, "bangbaozhushou.jpg");
        // FileUtil.saveBitmap signals failure with a null or empty path; either one takes this
        // branch and leaves focusPopup open.
        if (filePath == null || filePath.length() == 0) { // 失败
            ToastUtil.show(this.activity, R.string.qrcode_save_fail);
        } else { // 成功
            this.activity.focusPopup.dismiss();
            // 通知系统扫描文件
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://"
                    + Environment.getExternalStorageDirectory().getPath()
                    + "/velvovex/bangbaozhushou.jpg"));
            // The scanned path is built from external storage plus /velvovex/bangbaozhushou.jpg,
            // not from filePath. Keep it in step with StoragePaths.ROOT_DIR and the file name
            // above.
            this.activity.sendBroadcast(scanFileIntent);
            // The returned path is appended to the success text, so the user sees where the file
            // was written.
            ToastUtil.show(this.activity, this.activity.getResources()
                    .getString(R.string.qrcode_save_success) + filePath);
        }
    }

}
