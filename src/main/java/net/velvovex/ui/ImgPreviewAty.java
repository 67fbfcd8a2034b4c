/*
 * Shows one image full-screen with pinch-zoom. The image comes from the launching intent as a
 * remote URL, a drawable resource or encoded bitmap bytes, checked in that order. onCreate sets up
 * the action bar, may add a single save-to-local entry to menuItems, starts loading the image and
 * then attaches PhotoAttacher to the ImageView for zoom, tap and long-press handling. The static
 * helpers saveImage and markDeleted act on the bitmap and hasChanged fields of the instance they
 * are given. onBackPressed reads hasChanged to decide the result, and onDestroy releases the
 * attacher and recycles the bitmap.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppConfig;
import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.photoview.PhotoAttacher;
import net.velvovex.util.FileUtil;
import net.velvovex.util.Md5Utils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.BottomOperatePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片预览（可以进行图片缩放模式）
 */
public class ImgPreviewAty extends BaseActivity {

    /**
     * Gives the ImageView its zoom behaviour; it is created at the end of onCreate and cleaned up
     * in onDestroy.
     */
    private PhotoAttacher photoViewAttacher;
    /**
     * Image held by this screen; onCreate sets it only for the byte-array extra, saveImage writes
     * it out and onDestroy recycles it.
     */
    Bitmap bitmap = null;
    /**
     * Set by markDeleted; when true, onBackPressed returns the launching intent itself as the
     * result data.
     */
    boolean hasChanged = false;
    /**
     * Stays null unless operate_save_image is true, in which case it holds one JSON entry with
     * model_id 1 and its label.
     */
    List<JSONObject> menuItems = null;
    BottomOperatePopup progressView = null;

    View rootView = null;
    String imageUrl = "";

    /** 保存图片到本地，并通知媒体库扫描 */
    static void saveImage(ImgPreviewAty aty) {
        // Using the URL's MD5 means saving the same URL twice gives the same file name; resource
        // or byte images have no URL and get a millisecond timestamp name instead.
        String fileName = !TextUtils.isEmpty(aty.imageUrl) ? Md5Utils.md5(aty.imageUrl) + ".jpg"
                : System.currentTimeMillis() + ".jpg";
        // A null or empty path is treated as a failed save below.
        String path = FileUtil.saveBitmap(aty.bitmap, AppConfig.IMAGE_SAVE_DIR, fileName);
        if (!TextUtils.isEmpty(path)) {
            aty.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
            ToastUtil.show(aty, aty.getResources().getString(R.string.image_save_success) + path);
        } else {
            ToastUtil.show(aty, R.string.qrcode_save_fail);
        }
    }

    /** 删除图片：返回时带结果码1001通知调用方移除该图片 */
    static void markDeleted(ImgPreviewAty aty) {
        aty.hasChanged = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_img_preview);
        View titleView = findViewById(R.id.ll_actionbar_root);
        widget = titleView != null ? new ActionBarHelper(this) : null;
        widget.setLeftClickListener(new ImgPreviewBackListener(this));
        widget.setRightVisible(true);
        widget.setRightIcon(R.drawable.btn_delete_img_selector);
        widget.setRightClickListener(new ImgPreviewCloseListener(this));
        rootView = findViewById(R.id.root_view);
        ImageView imageView = (ImageView) findViewById(R.id.photoview);
        Intent intent = getIntent();
        if (intent != null) {
            boolean hasTitle = intent.getBooleanExtra("has_actionbar", false);
            // The action bar stays only when the caller passes has_actionbar as true; the default
            // is to hide it.
            if (!hasTitle) {
                widget.hideActionBar();
            }
            boolean hasOperateSaveImage = intent.getBooleanExtra("operate_save_image", false);
            if (hasOperateSaveImage) {
                JSONObject object = new JSONObject();
                try {
                    object.put("model_id", 1);
                    object.put("model_txt", "保存到本地");
                    // Created lazily, so menuItems stays null when the option was not requested.
                    if (menuItems == null) {
                        menuItems = new ArrayList<JSONObject>();
                    }
                    menuItems.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only the first source present is used: a URL wins over a resource id, which wins
            // over bytes.
            if (intent.hasExtra("img_url")) {
                imageUrl = intent.getStringExtra("img_url");
                int defImgResId = getIntent().getIntExtra("img_default_res_id", R.drawable.pic_msg_banner_load_fail);
                // The URL goes through resolveUrl with the current token before loading; the
                // listener gets the view and the fallback drawable id, which defaults to
                // pic_msg_banner_load_fail.
                ImageLoader.getInstance().loadImage(NetworkUtil.resolveUrl(imageUrl, AppManager.getApp().getAppBean().getToken()), new ImagePreviewLoadListener(this, imageView, defImgResId));
            } else if (intent.hasExtra("img_res_id")) {
                imageView.setImageResource(intent.getIntExtra("img_res_id", -1));
            } else if (intent.hasExtra("img_bitmap_byte_array")) {
                byte[] bytes = intent.getByteArrayExtra("img_bitmap_byte_array");
                // If decoding returns null, the view stays blank and bitmap stays null.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
        // Attached only after the image source is chosen; FIT_CENTER shows the whole image scaled
        // to fit before any zoom.
        photoViewAttacher = new PhotoAttacher(imageView);
        photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoViewAttacher.setOnTapListener(new PhotoViewTapListener(this));
        photoViewAttacher.setOnLongClickListener(new ImagePreviewLongClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoViewAttacher.cleanup();
        if (bitmap != null) {
            // Recycled and cleared, so nothing may draw or save bitmap after onDestroy.
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasChanged) {
            // Without a prior markDeleted the result is left as it was.
            setResult(1001, getIntent());
        }
        super.onBackPressed();
    }
}
