package net.velvovex.im.imkit.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.velvovex.R;

/**
 * The emoji cells of one page of the emoji panel.
 */
public class FaceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final List<EmojiBean> data;

    public FaceAdapter(Context context, List<EmojiBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.face_item, parent, false);
        }
        ImageView faceView = (ImageView) convertView.findViewById(R.id.face_iv);
        faceView.setImageResource(data.get(position).getId());
        return convertView;
    }
}
