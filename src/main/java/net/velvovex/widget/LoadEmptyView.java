package net.velvovex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.velvovex.R;

/**
 * AutoLoadListView 的空列表提示：作为列表页脚，只在列表没有数据行时显示
 */
public class LoadEmptyView {
    /**
     * 无数据提示
     */
    public static final int TYPE_NO_DATA = 1;

    /**
     * 正在加载
     */
    public static final int TYPE_LOADING = 2;

    final AutoLoadListView listView;
    final View emptyView;
    private final TextView messageView;
    private String message;
    /**
     * 0: 不显示
     */
    private int emptyType = 0;
    private boolean observing = false;

    public LoadEmptyView(Context context, AutoLoadListView listView) {
        this.listView = listView;
        emptyView = LayoutInflater.from(context).inflate(R.layout.list_item_nodata, null);
        messageView = (TextView) emptyView.findViewById(R.id.list_empty);
        message = context.getResources().getString(R.string.no_data);
        emptyView.setVisibility(View.GONE);
        listView.addFooterView(emptyView, null, false);
        observe();
    }

    public void setMessage(String message) {
        this.message = message;
        if (emptyType == TYPE_NO_DATA) {
            messageView.setText(message);
        }
    }

    public void showLoading() {
        setEmptyType(TYPE_LOADING);
    }

    /**
     * @param type TYPE_NO_DATA 或 TYPE_LOADING，其他值不显示
     */
    public void setEmptyType(int type) {
        emptyType = type;
        if (type == TYPE_NO_DATA) {
            messageView.setText(message);
        } else if (type == TYPE_LOADING) {
            messageView.setText(R.string.loading);
        }
        update();
    }

    /**
     * 列表设置了适配器后随数据变化更新
     */
    final void observe() {
        ListAdapter adapter = listView.getAdapter();
        if (!observing && adapter != null) {
            adapter.registerDataSetObserver(new LoadEmptyObserver(this));
            observing = true;
        }
        update();
    }

    final void update() {
        ListAdapter adapter = listView.getAdapter();
        // Header and footer rows are not data rows.
        boolean empty = adapter == null || adapter.getCount() - listView.getHeaderViewsCount()
                - listView.getFooterViewsCount() == 0;
        emptyView.setVisibility(emptyType != 0 && empty ? View.VISIBLE : View.GONE);
    }
}
