/*
 * Last step of the crop-page upload chain, reaching the activity through two parent links. Both
 * outcomes re-enable the widget and hide the loading dialog. Success shows a confirmation toast
 * and closes the crop page. An error shows the server message and leaves the page open for another
 * try.
 */
package net.velvovex.ui.user;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Crop page portrait set: success or failure from server.
 */
final class CropPortraitCallback implements JsonCallback {

    final CropUploadCallback parent;

    CropPortraitCallback(CropUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        parent.parent.cropAty.widget.setEnabled(true);
        parent.parent.cropAty.loadingDialog.dismiss();
        ToastUtil.show(parent.parent.cropAty, R.string.portrait_success);
        CropAty.closeActivity(parent.parent.cropAty);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        parent.parent.cropAty.widget.setEnabled(true);
        parent.parent.cropAty.loadingDialog.dismiss();
        ToastUtil.show(parent.parent.cropAty, errorMessage);
    }
}
