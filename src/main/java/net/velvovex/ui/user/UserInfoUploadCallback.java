/*
 * Runs after an image upload. It saves the returned url into the user field named by
 * pendingImageField through SET_MY_USER_INFO and passes the url on for display. An upload error
 * closes the loading dialog and toasts the error text.
 */
package net.velvovex.ui.user;

import net.velvovex.api.UserProcessor;
import net.velvovex.network.ImageUploader;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class UserInfoUploadCallback implements ImageUploader.UploadCallback {
    final UserInfoConsultAty activity;

    UserInfoUploadCallback(UserInfoConsultAty aty) {
        this.activity = aty;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A missing url becomes the empty string, which is still sent as the field value.
        final String url = response.optString("url", "");
        new UserProcessor().setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                .setFieldName(this.activity.pendingImageField)
                .setValue(url)
                .setListener(new UserInfoUploadResultCallback(this, url))
                .execute();
    }

    @Override
    public void onError(String result) {
        Logger.log(this.activity.pageName, "error string: " + result);
        this.activity.loadingDialog.dismiss();
        ToastUtil.show(this.activity, result);
    }
}
