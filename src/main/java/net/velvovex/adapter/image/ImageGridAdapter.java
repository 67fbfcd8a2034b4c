/*
 * Shows the chosen image paths as a grid, one cell per path. A path equal to "add_more" is a
 * placeholder cell, drawn with the platform add icon instead of a loaded image. Cells are recycled
 * with their ImageView kept directly in the view tag, with no holder class.
 */
package net.velvovex.adapter.image;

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
 * 已选图片网格: 每项一张上传后的图片, "add_more" 占位项显示添加按钮
 */
public class ImageGridAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Owned by the caller. The order of the paths is the order of the cells, including where the
	 * "add_more" entry sits.
	 */
	private List<String> paths = null;

	public ImageGridAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_upload_img, null);
			image = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(image);
		} else {
			image = (ImageView) convertView.getTag();
		}
		String path = paths.get(position);
		// equals is called on the literal, so a null path does not throw and goes to the loading
		// branch. For example, ["a.jpg", "add_more"] gives a loaded image and then the add icon.
		if ("add_more".equals(path)) {
			image.setImageResource(android.R.drawable.ic_input_add);
		} else {
			// Uploaded images come back as urls relative to the host base url.
			ImageLoader.getInstance().displayImage(NetworkUtil.resolveUrl(path, AppManager.getApp().getAppBean().getToken()),
					image, ImageOptions.Defaults.cnMsgRounded, null);
		}
		return convertView;
	}
}
