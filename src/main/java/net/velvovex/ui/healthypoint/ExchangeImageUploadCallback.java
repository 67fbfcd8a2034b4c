/*
 * Receives the result of an image upload for the exchange form and closes the loading dialog
 * either way. On success the returned URL goes into the chat list (category 32) or the policy list
 * (category 64), and that grid is redrawn; on error the message is shown as a toast.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.network.ImageUploader;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class ExchangeImageUploadCallback implements ImageUploader.UploadCallback {

    final ExchangePointAty activity;
    final int imgCatg;

    ExchangeImageUploadCallback(ExchangePointAty activity, int imgCatg) {
        this.activity = activity;
        this.imgCatg = imgCatg;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        activity.loadingDialog.dismiss();
        boolean isAboutChat = 32 == imgCatg,
                isAboutPolicy = 64 == imgCatg;
        // A missing url key gives an empty string, which is still appended.
        String imgUrl = json.optString("url", "");

        // Any other category drops the URL and refreshes no grid.
        if (isAboutChat) {
            activity.chatImages.add(imgUrl);
            activity.refreshImageGrid(imgCatg);
        } else if (isAboutPolicy) {
            activity.policyImages.add(imgUrl);
            activity.refreshImageGrid(imgCatg);
        }
    }

    @Override
    public final void onError(String error) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, error);
    }
}
