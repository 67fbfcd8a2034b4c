/*
 * Lists NewsBean outline entries as a title of at most two lines plus an icon chosen from the
 * title text. Each bind first sets the default insure icon. It then replaces that icon when the
 * four characters after the title's first character match one of four known section names. Rows
 * are recycled through an OutlineHolder stored in the view tag.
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
import net.velvovex.dao.NewsApi.NewsBean;

public final class OutlineAdapter extends BaseAdapter {

    private List<NewsBean> items;
    private Context        context;

    public OutlineAdapter(Context context, List<NewsBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsBean item = items.get(position);
        OutlineHolder holder;

        if (convertView == null) {
            holder = new OutlineHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_outline, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.outlineIV);
            convertView.setTag(holder);
        }
        else {
            holder = (OutlineHolder) convertView.getTag();
        }

        // Resetting first means a recycled row never keeps the previous title's icon, and titles
        // that match no section get this icon.
        holder.image.setImageResource(R.drawable.ic_hk_outline_insure);

        String tit = item.tit;

        // At least five characters are needed because getChars copies indices 1 through 4. A
        // shorter title keeps the default icon instead of throwing
        // StringIndexOutOfBoundsException.
        if (tit.length() >= 5) {
            char[] chars = new char[4];
            // For a title "X市场主体..." the copied text is 市场主体, which selects the market icon.
            tit.getChars(1, 5, chars, 0);
            String temp = String.valueOf(chars);

            if (temp.equals("发展过程")) {
                holder.image.setImageResource(R.drawable.ic_hk_outline_development);
            }
            else if (temp.equals("市场主体")) {
                holder.image.setImageResource(R.drawable.ic_hk_outline_market);
            }
            else if (temp.equals("基本常识")) {
                holder.image.setImageResource(R.drawable.ic_hk_outline_common_sense);
            }
            else if (temp.equals("投保须知")) {
                holder.image.setImageResource(R.drawable.ic_hk_outline_insure);
            }
        }

        holder.title.setText(item.tit);
        holder.title.setMaxLines(2);

        return convertView;
    }

    public final class OutlineHolder {
        public TextView  title;
        public ImageView image;
    }
}
