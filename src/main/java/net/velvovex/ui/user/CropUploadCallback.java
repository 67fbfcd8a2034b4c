/*
 * Receives the image upload result for the crop page. On success it logs the reply and sends the
 * returned url as the user's image_url field; the widget stays disabled and the dialog stays up
 * until CropPortraitCallback runs. On error it restores the widget, hides the dialog and shows the
 * message.
 */
package net.velvovex.ui.user;

import net.velvovex.api.UserProcessor;
import net.velvovex.network.ImageUploader;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Crop page upload result: on success saves the uploaded image url as the portrait.
 */
final class CropUploadCallback implements ImageUploader.UploadCallback {

    final CropConfirmClick parent;

    CropUploadCallback(CropConfirmClick parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        Logger.log(parent.cropAty.pageName, "success: " + json.toString());
        // A reply without a url sends an empty string as the new value.
        String imgId = json.optString("url", "");
        new UserProcessor()
                .setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                .setFieldName("image_url")
                .setValue(imgId)
                .setListener(new CropPortraitCallback(this))
                .execute();
    }

    @Override
    public final void onError(String errorMessage) {
        parent.cropAty.widget.setEnabled(true);
        parent.cropAty.loadingDialog.dismiss();
        ToastUtil.show(parent.cropAty, errorMessage);
    }
}
