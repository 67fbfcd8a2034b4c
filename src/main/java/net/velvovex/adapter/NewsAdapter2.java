/*
 * Shows NewsBean items as rows with a title capped at two lines, the author, a month-and-day date
 * and, in display mode 0, a rounded image loaded from pic_url. getItem returns the bean itself, so
 * it can be read back by position. Rows are inflated against the parent without being attached,
 * and recycled through a NewsHolder stored as the view tag.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.velvovex.R;
import net.velvovex.dao.NewsApi.NewsBean;
import net.velvovex.util.ImageOptions;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class NewsAdapter2 extends BaseAdapter {

    private List<NewsBean> items;
    private Context        context;
    /**
     * Set to 0 in the constructor, which makes getView show and load the image; no other value is
     * assigned to it here.
     */
    private int            displayMode;

    public NewsAdapter2(Context context, List<NewsBean> items) {
        this.items = items;
        this.context = context;
        this.displayMode = 0;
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
        NewsHolder holder;

        if (convertView == null) {
            holder = new NewsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_news, parent,
                    false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.time = (TextView) convertView.findViewById(R.id.timer);
            holder.image = (RoundImageView) convertView.findViewById(R.id.newsImage);
            convertView.setTag(holder);
        }
        else {
            holder = (NewsHolder) convertView.getTag();
        }

        NewsBean item = items.get(position);

        if (displayMode == 0) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.pic_url, holder.image, ImageOptions.Defaults.hkNewsRounded,
                    null);
        }

        holder.title.setText(item.tit);
        holder.title.setMaxLines(2);
        holder.author.setText(item.author);
        // tmtp holds seconds, and multiplying by 1000L gives the milliseconds Date expects in long
        // arithmetic. The pattern yields a two-digit month and day, formatted in the device's
        // default time zone.
        holder.time.setText(new SimpleDateFormat("MM月dd日").format(new Date(item.tmtp * 1000L)));

        return convertView;
    }

    public final class NewsHolder {
        public RoundImageView image;
        public TextView       title;
        public TextView       time;
        public TextView       author;
    }
}
