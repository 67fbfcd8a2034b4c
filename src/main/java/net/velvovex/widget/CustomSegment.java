package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.bean.NewsBean;

/**
 * Segmented control of the HK FAQ topics (the HKNewsType entries with an icon). Positions count
 * from 1 in topic order; at most one segment is checked.
 */
public class CustomSegment extends LinearLayout implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private List<TextView> items = new ArrayList<TextView>();
    private ItemClickListener listener;

    public CustomSegment(Context context) {
        this(context, null);
    }

    public CustomSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (NewsBean.HKNewsType type : NewsBean.HKNewsType.values()) {
            if (type.iconId == 0) {
                continue;
            }
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(type.name);
            item.setTextColor(getResources().getColor(R.color.black));
            item.setCompoundDrawablesWithIntrinsicBounds(type.iconId, 0, 0, 0);
            item.setTag(items.size() + 1);
            item.setOnClickListener(this);
            addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(item);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the segment at position without telling the listener; a position out of range
     * leaves none checked.
     */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            setChecked(items.get(i), i + 1 == position);
        }
    }

    public void clearChecked() {
        selectItem(-1);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        selectItem(position);
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void setChecked(TextView item, boolean checked) {
        item.setSelected(checked);
        item.setTextColor(getResources().getColor(checked ? R.color.blue_navigation_btn : R.color.black));
    }
}
