/*
 * Loads a picture, scales it to the screen and shows it in a CropImageView locked to a square
 * crop. The image comes from the Uri in the launching Intent if there is one, otherwise from the
 * file at ChatPaths.tempImagePath. A tap on the title goes to CropRotateClick, and the right
 * action goes to CropConfirmClick. If the image cannot be loaded, the screen shows an error toast
 * and finishes. onDestroy recycles the bitmaps held in fields.
 */
package net.velvovex.ui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.velvovex.AppManager;
import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

/**
 * @Description 照片裁剪界面
 */
public class CropAty extends BaseActivity {

	Bitmap sourceBitmap;
	private Bitmap cropBitmap;

	/** 关闭指定界面 */
	static void closeActivity(Activity activity) {
		// Finishes the activity through AppManager rather than calling finish() directly.
		AppManager.finishActivity(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_crop);
		onSetup();
	}
	
	/* 根据用户选择的图片的Uri加载图片 */
	private Bitmap loadBitmap(Uri uri) {
		// Returns null if the Uri cannot be opened or the stream does not decode. The finally
		// block closes the stream in either case.
		Bitmap bitmap = null;
		InputStream source = null;
		try {
			source = this.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(source);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (source != null) {
				try {
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		this.widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;
		widget.setTitle("旋转图片");
		loadingDialog = new LoadingDialog(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 手机屏幕宽度
		int maxWidth = metrics.widthPixels;
		int maxHeight = metrics.heightPixels;
		// max is the shorter screen side. For example, on a 1080×1920 screen, the Uri image is
		// scaled within 1080×1920 and the temp file within 1080×1080.
		int max = Math.min(maxWidth, maxHeight);
		final CropImageView imageView = (CropImageView) findViewById(R.id.CropImageView);
		widget.setTitleClickListener(new CropRotateClick(CropAty.this,imageView));
		imageView.setFixedAspectRatio(true);
		// 100:100 fixes the crop frame to a 1:1 square.
		imageView.setAspectRatio(100, 100);
		Uri uri = getIntent().getData();
		if(uri!=null){
			Bitmap original = loadBitmap(uri);
			if(original==null){
				ToastUtil.show(CropAty.this,R.string.pictrue_error);
				AppManager.finishActivity(CropAty.this);
				return;
			}
			cropBitmap = BitmapUtils.scaleBitmap(original, max, maxHeight);
			// The decoded original is recycled right after scaling, so only cropBitmap is kept.
			original.recycle();
		}else{
			cropBitmap = BitmapUtils.decodeFileScaled(ChatPaths.tempImagePath, max, max);
		}
		// A null or recycled result shows the error toast and finishes. The return means the
		// confirm button is never set up.
		if(cropBitmap!=null&&!cropBitmap.isRecycled())
			imageView.setImageBitmap(cropBitmap);
		else{
			ToastUtil.show(CropAty.this,R.string.pictrue_error);
			AppManager.finishActivity(CropAty.this);
			return;
		}
		widget.setRightVisible(true);
		widget.setRightText(R.string.make_sure);
		widget.setRightClickListener(new CropConfirmClick(CropAty.this, imageView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks matter because the failure paths in onSetup can leave these fields null.
		if (cropBitmap != null && !cropBitmap.isRecycled()) {
			cropBitmap.recycle();
			cropBitmap = null;
		}
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
	}
}
