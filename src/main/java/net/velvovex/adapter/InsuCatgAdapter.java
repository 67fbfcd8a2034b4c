/*
 * Lists insurance products from InsuCatgApi.InsuCatgInfo objects. Each row shows a title on one
 * line, an intro line, a category label chosen from the category id and an icon chosen from the
 * company id. Both choices are fixed switch tables over the ids 1 to 5.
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
import net.velvovex.dao.InsuCatgApi;

public final class InsuCatgAdapter extends BaseAdapter {

	private List<InsuCatgApi.InsuCatgInfo> infos;
	private Context context;

	public InsuCatgAdapter(Context context, List<InsuCatgApi.InsuCatgInfo> infos) {
		this.infos = infos;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return infos.size();
	}

	@Override
	public final Object getItem(int pos) {
		return infos.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		InsuCatgApi.InsuCatgInfo info = infos.get(pos);
		ViewHolder2 mHolder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.accident_item,
					null);
			mHolder = new ViewHolder2();
			mHolder.title = (TextView) v.findViewById(R.id.product_title);
			mHolder.fitPerson = (TextView) v.findViewById(R.id.fit_person);
			mHolder.type = (TextView) v.findViewById(R.id.type);
			mHolder.icon = (ImageView) v.findViewById(R.id.image);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder2) v.getTag();
		}
		// Set on every bind. It keeps the title to one line no matter how long it is.
		mHolder.title.setMaxLines(1);
		mHolder.title.setText(info.getTit());
		mHolder.fitPerson.setText(info.getIntro());

		int company_id = info.getCo_id();
		String type = null;
		// Maps category ids 1 to 5 to fixed Chinese labels. Any other id leaves type null, and a
		// TextView shows null as empty text.
		switch (info.getCatg_id()) {
		case 1:
			type = "意外险";
			break;

		case 2:
			type = "危疾险";

			break;

		case 3:
			type = "医疗险";
			break;

		case 4:
			type = "人寿险";
			break;

		case 5:
			type = "理财险";
			break;
		}
		mHolder.type.setText(type);

		int iconID = 0;
		// Maps company ids 1 to 5 to bundled drawables. Any other id leaves iconID at 0.
		switch (company_id) {
		case 1:
			iconID = R.drawable.ic_pruc;
			break;

		case 2:
			iconID = R.drawable.ic_aia;
			break;

		case 3:
			iconID = R.drawable.ic_axa;
			break;

		case 4:
			iconID = R.drawable.ic_manulife;
			break;

		case 5:
			iconID = R.drawable.ic_fwd;
			break;
		}
		// Passing 0 to setBackgroundResource removes the background, so an unknown company shows
		// no icon.
		mHolder.icon.setBackgroundResource(iconID);
		return v;
	}

	private final class ViewHolder2 {
		ImageView icon;
		TextView title;
		TextView fitPerson;
		TextView type;
	}

}
