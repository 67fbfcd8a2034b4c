/*
 * Starts the portrait upload from the crop page. The cropped bitmap is stored on the activity,
 * compressed, and uploaded with the user's id and token. CropUploadCallback then saves the
 * returned url as the portrait, and CropPortraitCallback finishes the chain.
 */
package net.velvovex.ui.user;

import android.view.View;

import com.edmodo.cropper.CropImageView;

import net.velvovex.R;
import net.velvovex.config.ServerConfig;
import net.velvovex.network.ImageUploader;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.ToastUtil;

/**
 * Crop page confirm button click: compress cropped image and upload to server.
 */
final class CropConfirmClick implements View.OnClickListener {

    final CropAty cropAty;
    final CropImageView cropView;

    CropConfirmClick(CropAty cropAty, CropImageView cropView) {
        this.cropAty = cropAty;
        this.cropView = cropView;
    }

    @Override
    public final void onClick(View v) {
        cropAty.sourceBitmap = cropView.getCroppedImage();
        byte[] portraitData = BitmapUtils.compressToMaxKb(cropAty.sourceBitmap, 200, 200, 50);

        // A null or empty result means nothing usable was produced, so the page shows an image
        // error and makes no upload.
        if (portraitData != null && portraitData.length != 0) {
            // The widget stays disabled until a later callback re-enables it, which blocks a
            // second upload while one is running.
            cropAty.widget.setEnabled(false);
            cropAty.loadingDialog.show();
            new ImageUploader().uploadImage(portraitData, cropAty.userInfo.getUserId(),
                    cropAty.userInfo.getToken(), ServerConfig.picUploadUrl,
                    new CropUploadCallback(this));
        } else {
            ToastUtil.show(cropAty, R.string.image_err);
        }
    }
}
