package net.velvovex.widget.vertical;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base for vertical pager data sources. Subclasses supply the count and emptiness. Registered
 * observers get data-change callbacks through this adapter's observable.
 */
public abstract class VerticalPagerAdapter {

    /**
     * Each adapter has its own observable. Registering and unregistering are final and
     * package-private, so only code in this package can attach observers.
     */
    private DataSetObservable observable = new DataSetObservable();

    /**
     * 返回数据源的长度
     *
     * @return 数据源长度
     */
    public abstract int getCount();


    /**
     * 判断数据是否为空
     */
    public abstract boolean isEmpty();


    /**
     * Register an observer to receive callbacks related to the adapter's data
     * changing.
     * 注册数据监听器
     *
     * @param observer The {@link DataSetObserver} which will receive callbacks.
     */
    final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from callbacks related to the adapter's data
     * changing.
     * 卸载数据监听器
     *
     * @param observer The {@link DataSetObserver} which will be unregistered.
     */
    final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Notify registered observers that the adapter's data has changed.
     * 通知数据已改变
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }


}
