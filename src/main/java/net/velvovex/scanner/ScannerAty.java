/*
 * Reads a QR code from a still image. The camera and gallery buttons start an activity for a
 * result, onActivityResult turns the returned picture into a Bitmap, decode reads it with the
 * ZXing QRCodeReader, and handleResult routes the text. Text that starts with the healthy-point
 * prefix is submitted as an order through HealthyPointProcessor, whose ScanOrderCallback calls
 * showScanResult; any other text goes straight to ScanOtherResultAty. Request code 1 means gallery
 * and 3 means camera, and onClick and onActivityResult both rely on that pairing.
 */
package net.velvovex.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppConfig;
import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.ui.healthypoint.ScanOtherResultAty;
import net.velvovex.ui.healthypoint.ScanResultAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

/**
 * 类名：ScannerAty
 * 类描述：扫一扫，识别相机拍下或相册选取的图片中的二维码
 */
public class ScannerAty extends BaseActivity implements View.OnClickListener {

    /** 健康积分二维码（QRCodeShowAty）的前缀，其后为交易信息 */
    static final String HEALTHY_POINT_PREFIX = "3B1A2N4G1B2A3OH3E3A4L2T4H" + AppConfig.QR_CODE_SEPARATOR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_scanner);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        View root = findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        widget.setTitle("扫一扫");
        widget.setTransparentBackground();
        View cameraButton = findViewById(R.id.btn_scan_camera);
        // Without a camera app only the gallery is offered.
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) == null) {
            cameraButton.setVisibility(View.GONE);
        }
        cameraButton.setOnClickListener(this);
        findViewById(R.id.btn_scan_gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is told to write the full picture to the temp path only when external
                // storage is mounted; otherwise it returns just a small picture in the result
                // extras, which onActivityResult falls back to.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ChatPaths.tempImagePath)));
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_scan_gallery:
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick stops here, without a toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (1 == requestCode && data != null && data.getData() != null) {
            bitmap = BitmapUtils.decodeFromUri(this, data.getData());
        } else if (3 == requestCode) {
            // Read back from the temp file the capture was told to write; the null check below
            // covers the case where this gives no bitmap.
            bitmap = BitmapUtils.decodeFileScaled(ChatPaths.tempImagePath, 1024, 1024);
            // Without an output file the camera returns a small picture in the result.
            if (bitmap == null && data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        }
        // A null bitmap (no data, an unknown request code, an unreadable image) reaches decode,
        // which returns null, so every such case ends in the same toast.
        String text = decode(bitmap);
        if (text == null) {
            ToastUtil.show(this, "未识别到二维码");
            return;
        }
        handleResult(text);
    }

    /** 识别图片中的二维码，识别不到时返回null */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: a 1024 by 768 picture needs 786,432 ints, about 3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        // TRY_HARDER makes the reader search longer for the code; CHARACTER_SET makes it read the
        // payload bytes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** 健康积分二维码提交订单（1306），其他二维码显示其内容 */
    final void handleResult(String text) {
        // Any other QR text is shown as is, and the scanner closes so that back does not return to
        // it.
        if (!text.startsWith(HEALTHY_POINT_PREFIX)) {
            Intent intent = new Intent(this, ScanOtherResultAty.class);
            intent.putExtra("scan_result", text);
            startActivity(intent);
            finish();
            return;
        }
        // A logged-out user is sent to login while the scanner stays open and nothing is
        // submitted; the scan is not kept, so the code has to be scanned again after login.
        if (!userInfo.isLoggedIn()) {
            startActivity(new Intent(this, LoginAty.class));
            return;
        }
        // The dialog stays up until ScanOrderCallback calls showScanResult.
        loadingDialog.show();
        // Only the text after the prefix is sent as the transaction info, so a code made of the
        // bare prefix submits an empty string.
        new HealthyPointProcessor()
                .setRequestType(HealthyPointProcessor.RequestType.SUBMIT_ORDER)
                .setTranInfo(text.substring(HEALTHY_POINT_PREFIX.length()))
                .setListener(new ScanOrderCallback(this)).execute();
    }

    /** 打开扫描结果页，tran_detail为提交订单的返回 */
    final void showScanResult(String tranDetail) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(this, ScanResultAty.class);
        intent.putExtra("tran_detail", tranDetail);
        startActivity(intent);
        // Finishing here means that back from the result page skips the scanner.
        finish();
    }
}
