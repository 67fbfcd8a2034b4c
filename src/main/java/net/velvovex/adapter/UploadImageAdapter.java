/*
 * Shows a fixed number of image slots for uploads. Paths fill the slots from the last slot
 * backwards. Empty leading slots show a transparent color.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @Description 上传图片展示适配器。
 */
public class UploadImageAdapter extends BaseAdapter {
	
	private static final String TAG = UploadImageAdapter.class.getSimpleName();
	
	// 上下文
	private Context mContext = null;
	// 图片路径列表
	private List<String> mPaths = null;
	// 最大上传张数减一
	private int mMaxCount = 0;
	
	public UploadImageAdapter(Context context, List<String> paths, int count) {
		mContext = context;
		mPaths = paths;
		// Stored as the highest slot index; getCount adds 1 back, so count 3 gives 3 slots.
		mMaxCount = count -1;
	}
	
	@Override
	public int getCount() {
		return mMaxCount + 1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UploadViewHolder holder = null;
		if (convertView == null) {
			
			holder = new UploadViewHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_upload_img, null);

			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			
			convertView.setTag(holder);
		}
		else {
			holder = (UploadViewHolder) convertView.getTag();
		}

		// 填充图片
		int count = mPaths.size();
		if (count > 0) {
			for (int i=0; i<count; ++i) {
				
				// Path i goes to slot mMaxCount - i. With 3 slots and paths a and b: slot 2 shows
				// a, slot 1 shows b, and slot 0 is cleared because 0 <= 2 - 2.
				if (mMaxCount - i == position) {
					String imageUrl = NetworkUtil.resolveUrl(mPaths.get(i), AppManager.getApp().getAppBean().getToken());
					ImageLoader.getInstance().displayImage(imageUrl, holder.image, ImageOptions.Defaults.cnMsgRounded, null);
				}
				else if (position <= mMaxCount - count) {
					
					holder.image.setImageResource(R.color.transparency);
				}
			}
			
		}
		else
			holder.image.setImageResource(R.color.transparency);
		
		return convertView;
	}
	
	final class UploadViewHolder {
		
		private ImageView image;
		
		UploadViewHolder() {
			image = null;
		}
	}
}
