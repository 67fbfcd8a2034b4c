package net.velvovex.im.imkit.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.im.imkit.route.RouteRegister;

/**
 * Adapter over display items: each row gets the view holder its item's @Router names (see
 * RouteRegister), and the item binds itself into it.
 */
public abstract class ListAdapter<T extends DisplayListItem> extends BaseAdapter {

	protected Context mContext;

	protected List<T> mList = new ArrayList<T>();

	private final DefaultViewHolderCreator creator = new DefaultViewHolderCreator();

	public ListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Passed to each item's onShow.
	 */
	protected abstract String getDomainCategory();

	public void setList(List<T> list) {
		mList = new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	/**
	 * Puts item in place of the row with the same id, then redraws.
	 */
	public void notifyDataSetChanged(T item, String policyName) {
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getId().equals(item.getId())) {
				mList.set(i, item);
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return RouteRegister.getViewType(mList.get(position).getClass());
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, RouteRegister.getViewTypeCount());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = mList.get(position);
		Class<? extends ViewHolder> holderClass = RouteRegister.getViewHolder(item.getClass());
		ViewHolder holder;
		if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == holderClass) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = creator.onCreate(new Class[] { holderClass }, item);
			convertView = holder.inflate(mContext, null);
			convertView.setTag(holder);
		}
		holder.parentView = parent;
		holder.position = position;
		((DisplayListItem) item).onShow(mContext, holder, getDomainCategory());
		return convertView;
	}
}
