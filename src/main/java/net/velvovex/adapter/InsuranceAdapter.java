/*
 * Renders insurance product rows from JSON objects. Each row shows a picture, the title (tit), the
 * introduction (intro), the company name looked up in the local CompanyTable by co_id, and an
 * online-purchase badge controlled by supp_buy. Views are inflated once per row and recycled
 * through an InsuranceHolder kept in the view tag. Each bind opens a new AppDatabaseHelper to
 * query the company.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class InsuranceAdapter extends BaseAdapter {

    private Context       context;
    private List<JSONObject> items;

    public InsuranceAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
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
        InsuranceHolder holder;

        // Only a null convertView is inflated, with a null parent so the layout root's own params
        // are not applied. Otherwise the tagged holder is reused.
        if (convertView == null) {
            holder = new InsuranceHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_mall_insurance, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.iv_pic);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.buyOnline = (ImageView) convertView.findViewById(R.id.iv_buy_online);
            convertView.setTag(holder);
        }
        else {
            holder = (InsuranceHolder) convertView.getTag();
        }

        if (object != null) {
            // supp_buy 1 shows the badge and 0 hides it, and a missing key yields 0 and hides it
            // too. Any other value leaves the visibility the recycled row already had.
            int significance = object.optInt("supp_buy", 0);

            if (significance == 1) {
                holder.buyOnline.setVisibility(View.VISIBLE);
            }
            else if (significance == 0) {
                holder.buyOnline.setVisibility(View.GONE);
            }

        	// A pic_url starting with "http" is used as is. Anything else, including an empty
        	// value, is passed to NetworkUtil.resolveUrl with the current app token.
        	String image = object.optString("pic_url", "").startsWith("http") ?
        			object.optString("pic_url", "") :
						NetworkUtil.resolveUrl(object.optString("pic_url", ""),
								AppManager.getApp().getAppBean().getToken());
        	ImageLoader.getInstance().displayImage(image, holder.image, ImageOptions.Defaults.cnMsgRounded, null);
            holder.name.setText(object.optString("tit", ""));
            holder.type.setText(object.optString("intro", ""));

            // A missing or non-numeric co_id becomes 0 and is queried as the string "0".
            int companyId = object.optInt("co_id", 0);

            // The helper and table are built on every getView call, so the lookup runs once for
            // each bound row.
            AppDatabaseHelper helper = new AppDatabaseHelper(context);
            CompanyTable companyTable = new CompanyTable(helper);

            // The company name comes from the first local CompanyTable row whose id matches, with
            // the id passed as a string selection argument. When no row matches, the company text
            // is cleared.
            JSONObject companyObject = companyTable.queryFirst("id=?",
                    new String[] {String.valueOf(companyId)});
            holder.company.setText(companyObject != null ? companyObject.optString("nm", "") : "");
        }
        return convertView;
    }

    final class InsuranceHolder {
        RoundImageView image;
        TextView name;
        TextView type;
        TextView company;
        ImageView buyOnline;
    }
}
