/*
 * Binds product JSON objects into rows through CommonAdapter's ViewHolder2, showing a picture, the
 * title (tit), the company name (nm) and a compare button. The row's position is written to the
 * iv_selected tag. The button's ProductCompareClickListener captures the same position together
 * with the item's cntt_nm, the value added to or removed from the host screen's selection.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.base.adapter.CommonAdapter;
import net.velvovex.base.adapter.ViewHolder2;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class ProductCompareAdapter<T> extends CommonAdapter<T> {

    public ProductCompareAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public final void convert(ViewHolder2 holder, T t) {

        // T must be JSONObject at runtime; any other element type throws ClassCastException here.
        final JSONObject item = (JSONObject) t;

        // pic_url is used as is when it starts with "http", and otherwise is resolved with the app
        // token.
        String image = item.optString("pic_url", "").startsWith("http") ?
        		item.optString("pic_url", "") :
					NetworkUtil.resolveUrl(item.optString("pic_url", ""),
							AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(image, (ImageView) holder.findView(R.id.iv_pic),
                ImageOptions.Defaults.cnMsgRounded, null);

        ((TextView) holder.findView(R.id.txt_name)).setText(item.optString("tit", ""));
        ((TextView) holder.findView(R.id.txt_company)).setText(item.optString("nm", ""));

        final String name = item.optString("cntt_nm", "");

        View checkBox = holder.findView(R.id.iv_selected);
        checkBox.setTag(holder.getPosition());

        final int position = holder.getPosition();
        View button = holder.findView(R.id.btn_compare);

        button.setOnClickListener(new ProductCompareClickListener(this, position, name));
    }
}
