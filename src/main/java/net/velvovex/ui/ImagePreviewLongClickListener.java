/*
 * Handles long presses on the previewed image by building a BottomOperatePopup from the activity's
 * menuItems, dimming the window and showing the popup at the bottom; this same object receives the
 * chosen row.
 */
package net.velvovex.ui;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import net.velvovex.widget.BottomOperatePopup;

/**
 * 长按图片弹出操作菜单（调用方传了operate_save_image时才有菜单），选中"保存到本地"(model_id 1)时保存图片
 */
final class ImagePreviewLongClickListener implements View.OnLongClickListener, BottomOperatePopup.OperateListener {
    final ImgPreviewAty imgPreviewAty;

    ImagePreviewLongClickListener(ImgPreviewAty aty) {
        imgPreviewAty = aty;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (imgPreviewAty.menuItems == null || imgPreviewAty.menuItems.isEmpty()) {
            // Returning false leaves the long press unconsumed when there is no menu.
            return false;
        }
        // A new popup is built on each long press and stored in the activity's progressView field.
        imgPreviewAty.progressView = new BottomOperatePopup(imgPreviewAty, imgPreviewAty.menuItems);
        imgPreviewAty.progressView.setOperateListener(this);
        WindowManager.LayoutParams params = imgPreviewAty.getWindow().getAttributes();
        // BottomOperatePopup.dismiss restores the alpha.
        params.alpha = 0.5f;
        imgPreviewAty.getWindow().setAttributes(params);
        imgPreviewAty.progressView.showAtLocation(imgPreviewAty.rootView, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public final void onOperateSelected(int position) {
        // The position indexes menuItems: with rows [{model_id:2},{model_id:1}], position 1 saves
        // the image and position 0 does nothing.
        if (imgPreviewAty.menuItems.get(position).optInt("model_id", 0) == 1) {
            ImgPreviewAty.saveImage(imgPreviewAty);
        }
    }
}
