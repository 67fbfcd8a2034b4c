/*
 * Lists mall entries as a picture and a name built from JSON objects. The name key is chosen once
 * at construction and then used for every row. Images use pic_url directly when it starts with
 * "http", otherwise the URL from NetworkUtil.resolveUrl with the app token, and are shown with the
 * insuranceMart display options. Rows are recycled through a MallItemHolder kept in the view tag.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class MallItemAdapter extends BaseAdapter {

    private Context       context;
    private List<JSONObject> items;
    /**
     * This is the value the two-argument constructor keeps; only the three-argument constructor
     * changes it.
     */
    private String nameKey = "nm";

    public MallItemAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * type 1: 保险分类(名称为 catg_nm)，其他: 保险公司(nm)
     */
    public MallItemAdapter(Context context, List<JSONObject> items, int type) {
        this(context, items);
        // Runs after the delegated constructor, so it overrides the default. Type 1 reads catg_nm,
        // while 0, 2 or any other value keeps nm.
        nameKey = type == 1 ? "catg_nm" : "nm";
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        JSONObject object = items.get(position);
        MallItemHolder holder;

        if (convertView == null) {
            holder = new MallItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_mall_item, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.iv_mall_img);
            holder.name = (TextView) convertView.findViewById(R.id.txt_mall_name);
            convertView.setTag(holder);
        }
        else {
            holder = (MallItemHolder) convertView.getTag();
        }
        
        // With a null entry nothing is bound, and the row is returned as it was inflated or
        // recycled.
        if (object != null) {
        	String image = object.optString("pic_url", "").startsWith("http") ?
        			object.optString("pic_url", "") :
						NetworkUtil.resolveUrl(object.optString("pic_url", ""),
								AppManager.getApp().getAppBean().getToken());
        	ImageLoader.getInstance().displayImage(image, holder.image, ImageOptions.Defaults.insuranceMart, null);
            holder.name.setText(object.optString(nameKey, ""));
        }
        return convertView;
    }

    final class MallItemHolder {
        RoundImageView image;
        TextView name;
    }
}
