package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.bean.CityBean;
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * Lists consultants with a portrait, name, star rating, school or region and an unread-message
 * badge. Chat taps are reported through chatCallback.
 */
public final class ConsultAdapter extends BaseAdapter {

    private Context            context;
    private List<JSONObject>   items;
    TripleStringCallback       chatCallback;

    public ConsultAdapter(Context context, List<JSONObject> items, TripleStringCallback callBack) {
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
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        JSONObject object = items.get(position);
        ConsultHolder holder;

        if (convertView == null) {
            holder = new ConsultHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_consult, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.iv_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rating = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.school = (TextView) convertView.findViewById(R.id.tv_school);
            holder.tips = (TextView) convertView.findViewById(R.id.txt_msg_tips);
            holder.chatButton = (ImageView) convertView.findViewById(R.id.btn_chat);
            convertView.setTag(holder);
        }
        else {
            holder = (ConsultHolder) convertView.getTag();
        }
        // image_url is always resolved against the base URL here, with no http check. The same
        // resolved string is later handed to the chat callback.
        String image = NetworkUtil.resolveUrl(object.optString("image_url", ""),
        		AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(image, holder.image, ImageOptions.Defaults.portraitNoSex, null);

        // Type 2 prefixes the nickname with a fixed tag and shows the region for prov_id, which
        // reads -1 when absent. Type 3 shows the nickname and school. Other values only clear the
        // school text.
        int friendType = object.optInt("velvovex_friend_type", 0);

        if (friendType == 2) {
            holder.name.setText("(港险)" + object.optString("nick_nm", ""));
            holder.school.setText(CityBean.getHKProvinceName(object.optInt("prov_id", -1)));
        }
        else if (friendType == 3) {
            holder.name.setText(object.optString("nick_nm", ""));
            holder.school.setText(object.optString("school", ""));
        }
        else {
            holder.school.setText("");
        }

        // A fresh listener on every bind makes a recycled button open a chat with this row's user.
        holder.chatButton.setOnClickListener(new ConsultClickListener(this, object, image));

        // The score reaches float through its string form. For example, 4.5 becomes "4.5" and then
        // 4.5f. An absent score gives 0.
        Double score = object.optDouble("score", 0D);
        float rating = Float.valueOf(score + "");
        holder.rating.setRating(AppUtils.toStarRating(rating));

        ChatManager.getInstance();
        // Unread messages are counted per user_id, and an absent id is looked up as "".
        int count = ChatManager.getInstance().getUnreadCount(object.optString("user_id", ""));

        // Badge buckets: 1–9 shows the number on ic_tips_a, 10–99 on ic_tips_b, and anything above
        // 99 shows "99+" on ic_tips_c.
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
            // A count of zero or below hides the badge and resets its background and text, so a
            // recycled row carries no old count.
            holder.tips.setVisibility(View.GONE);
            holder.tips.setBackgroundResource(R.drawable.ic_tips_a);
            holder.tips.setText("");
        }

        return convertView;
    }

    final class ConsultHolder {
        RoundImageView image;
        TextView name;
        TextView school;
        TextView tips;
        ImageView chatButton;
        RatingBar rating;
    }
}
