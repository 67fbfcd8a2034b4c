package net.velvovex.ui.user;

import android.view.View;

import com.edmodo.cropper.CropImageView;

/**
 * Crop page rotate button click: rotate the image by 90 degrees.
 */
final class CropRotateClick implements View.OnClickListener {

    final CropAty cropAty;
    final CropImageView cropView;

    CropRotateClick(CropAty cropAty, CropImageView cropView) {
        this.cropAty = cropAty;
        this.cropView = cropView;
    }

    /**
     * Every click turns the image a further 90 degrees; the angles add up.
     */
    @Override
    public final void onClick(View v) {
        cropView.rotateImage(90);
    }
}
