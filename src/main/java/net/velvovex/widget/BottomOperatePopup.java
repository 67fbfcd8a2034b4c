/*
 * A bottom sheet that lists operations taken from JSON objects, one row per object showing its
 * "model_txt" text, with a cancel button beneath. OperateItemClickListener and
 * OperateCancelClickListener, in the same package, read the package-private listener fields. A row
 * tap reports its position to operateListener and then closes the sheet. Cancel closes it unless
 * dismissListener is set. The sheet fills the screen width and wraps its height, and dismiss()
 * sets the host window's alpha back to 1 when the context is a BaseActivity.
 */
package net.velvovex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.ViewUtils;

import org.json.JSONObject;

public class BottomOperatePopup extends PopupWindow
{

    private static final String TAG = BottomOperatePopup.class.getSimpleName();
    private Context context = null;

    /**
     * Package-private so OperateItemClickListener can call it; while null, a row tap only
     * dismisses the sheet.
     */
    OperateListener operateListener = null;
    /**
     * When non-null, OperateCancelClickListener leaves the sheet open on cancel; only null versus
     * non-null matters.
     */
    OnCancelInterceptor dismissListener = null;

    private ScrollDisabledListView listView = null;

    /**
     * The same list object is handed to the adapter, so a row position from the list view is also
     * an index into this list.
     */
    private List<JSONObject> operations = null;

    public final void setOperateListener(OperateListener listener)
    {
        operateListener = listener;
    }

    public BottomOperatePopup (Context context, List<JSONObject> operations)
    {
        this.context = context;
        this.operations = operations;

        // Inflated without a parent, so layout attributes on the root are dropped; the window's
        // width and height come from setWidth and setHeight below.
        LinearLayout container =
                (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_bottom_operate, null);
        View btnCancel = container.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OperateCancelClickListener(this));

        listView = (ScrollDisabledListView) container.findViewById(R.id.lv_operate);

        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new OperateItemClickListener(this));

        BottomOperatePopup.OperateAdapter adapter = new OperateAdapter(this.operations);
        listView.setAdapter(adapter);

        // Kept after setAdapter so the list already holds its rows when its height is fitted.
        ViewUtils.fitListViewHeight(listView);

        // Focusable and outside-touchable so a tap outside or the back key can close the sheet;
        // color 0 gives a transparent background.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.AnimBottom);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(container);
    }


    @Override
    public void dismiss()
    {
        // Alpha is reset only after super.dismiss(); a context that is not a BaseActivity keeps
        // whatever alpha it had.
        super.dismiss();
        if (context instanceof BaseActivity)
        {
            BaseActivity act = (BaseActivity) context;
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.alpha = 1.0f;
            act.getWindow().setAttributes(params);
        }
    }

    public interface OperateListener
    {
        public void onOperateSelected(int position);
    }

    private final class OperateAdapter extends BaseAdapter
    {
        private List<JSONObject> items = null;

        public OperateAdapter(List<JSONObject> operations)
        {
            this.items = operations;
        }

        @Override
        public final int getCount()
        {
            // A null list shows zero rows instead of throwing.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int position)
        {
            // Returns null for a null or empty list; a position past the end of a non-empty list
            // still throws.
            if (this.items == null || this.items.size() == 0) { return null; }
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position)
        {
            // Row ids are plain positions, so they follow the list order.
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder2 holder = null;// 私有内部类
            // A row is inflated, and its TextView cached in the tag, only when no recycled view is
            // offered; otherwise the cached holder is reused.
            if (convertView == null)
            {
                holder = new ViewHolder2();
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.list_item_bottom_operate_ppw, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder2) convertView.getTag();
            }
            JSONObject operateItem = (JSONObject) getItem(position);
            // A missing "model_txt" key shows an empty string; a null item leaves the recycled
            // row's previous text.
            if (operateItem != null) { holder.textView.setText(operateItem.optString("model_txt", "")); }
            return convertView;
        }

        private final class ViewHolder2
        {
            TextView textView;
        }
    }

    /**
     * Marker type with no methods; the cancel button checks only whether dismissListener is null.
     */
    public interface OnCancelInterceptor
    {
    }

}
