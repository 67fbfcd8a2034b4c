/*
 * Builds list rows of people from JSON objects. Each row shows a portrait loaded from image_url
 * resolved with the app token, the nick_nm, and an unread-message badge whose count comes from
 * ChatManager by user_id. Clicking the row's chat button goes through CustomerClickListener, which
 * hands user_id, nick_nm and the resolved image URL to the TripleStringCallback given at
 * construction. Rows are recycled through a CustomerHolder stored as the view tag.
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
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class CustomerAdapter extends BaseAdapter {

    private Context            context;
    private List<JSONObject>   items;
    /**
     * Package-visible so CustomerClickListener can reach it through the adapter reference it
     * holds.
     */
    TripleStringCallback       chatCallback;

    public CustomerAdapter(Context context, List<JSONObject> items, TripleStringCallback callBack) {
        this.context = context;
        this.items = items;
        this.chatCallback = callBack;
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
        CustomerHolder holder;
        // A row is inflated and its child views cached in a holder only when convertView is null.
        // A recycled view reuses the holder from its tag, so every value below is set on each call
        // to overwrite the previous row's content.
        if (convertView == null) {
            holder = new CustomerHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_customer, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.iv_fans_list_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.txt_fans_nm);
            holder.tips = (TextView) convertView.findViewById(R.id.txt_msg_tips);
            holder.chatButton = (ImageView) convertView.findViewById(R.id.btn_fans_chat);
            convertView.setTag(holder);
        }
        else {
            holder = (CustomerHolder) convertView.getTag();
        }

        String image = NetworkUtil.resolveUrl(object.optString("image_url", ""),
        		AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(image, holder.image, ImageOptions.Defaults.portraitNoSex, null);

        holder.name.setText(object.optString("nick_nm", ""));

        // A new listener on each bind ties the button to this position's object and URL, replacing
        // the one left by any earlier row.
        holder.chatButton.setOnClickListener(new CustomerClickListener(this, object, image));

        ChatManager.getInstance();
        int count = ChatManager.getInstance().getUnreadCount(object.optString("user_id", ""));

        // Badge tiers: a count of 5 shows "5" on ic_tips_a, 42 shows "42" on ic_tips_b, and 150
        // shows "99+" on ic_tips_c. Zero or a negative count hides the badge and resets its
        // background and text.
        if (count > 0 && count <= 9) {
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setBackgroundResource(R.drawable.ic_tips_a);
            holder.tips.setText(String.valueOf(count));
        }
        else if (count <= 99 && count > 9) {
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setBackgroundResource(R.drawable.ic_tips_b);
            holder.tips.setText(String.valueOf(count));
        }
        else if (count > 99) {
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setBackgroundResource(R.drawable.ic_tips_c);
            holder.tips.setText("99+");
        }
        else {
            holder.tips.setVisibility(View.GONE);
            holder.tips.setBackgroundResource(R.drawable.ic_tips_a);
            holder.tips.setText("");
        }

        return convertView;
    }

    final class CustomerHolder {
        RoundImageView image;
        TextView name;
        TextView tips;
        ImageView chatButton;
    }
}
