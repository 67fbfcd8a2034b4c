/*
 * After the uploaded image's url is saved to the profile, closes the loading dialog, toasts
 * success and shows the image in the view that matches pendingImageField. That field is read at
 * this point, not when the upload began. A save error closes the dialog and toasts the message.
 */
package net.velvovex.ui.user;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.config.ServerConfig;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

final class UserInfoUploadResultCallback implements JsonCallback {
    final UserInfoUploadCallback callerListener;
    final String url;

    UserInfoUploadResultCallback(UserInfoUploadCallback callerCallback, String url) {
        this.callerListener = callerCallback;
        this.url = url;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.callerListener.activity.loadingDialog.dismiss();
        ToastUtil.show(this.callerListener.activity, R.string.img_uoload_success);
        // The nesting makes a two-way choice: "work_url" fills workCardImage, "edu_url" fills
        // eduImage, and a null, empty or other field name displays nothing.
        if (this.callerListener.activity.pendingImageField == null
                || this.callerListener.activity.pendingImageField.length() == 0
                || !this.callerListener.activity.pendingImageField.equals("work_url")) {
            if (this.callerListener.activity.pendingImageField == null
                    || this.callerListener.activity.pendingImageField.length() == 0
                    || !this.callerListener.activity.pendingImageField.equals("edu_url")) {
            } else {
                // For example, with pendingImageField "edu_url" the outer test is true because the
                // value is not "work_url", and the inner test is false, so this branch loads the
                // url into eduImage.
                ImageLoader.getInstance().displayImage(
                        NetworkUtil.resolveUrl(this.url,
                                ServerConfig.apiBaseUrl),
                        this.callerListener.activity.eduImage,
                        ImageOptions.Defaults.consultInfo, null);
            }
        } else {
            // The stored url is resolved against ServerConfig.apiBaseUrl before loading, using the
            // consult-info display options.
            ImageLoader.getInstance().displayImage(
                    NetworkUtil.resolveUrl(this.url,
                            ServerConfig.apiBaseUrl),
                    this.callerListener.activity.workCardImage,
                    ImageOptions.Defaults.consultInfo, null);
        }
    }

    @Override
    public void onError(int type, String message) {
        this.callerListener.activity.loadingDialog.dismiss();
        ToastUtil.show(this.callerListener.activity, message);
    }
}
