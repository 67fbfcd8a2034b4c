/*
 * Lists POIBean places, showing the title and snippet on one line each and a phone control whose
 * look and click behaviour depend on whether the place has a telephone number. The static
 * showPhoneCallPopup builds a bottom popup of phone numbers, stores it in the package-visible
 * popupWindow field and dims the host window. Separate listener classes that receive this adapter
 * handle the popup's cancel button, item clicks and dismissal. The context must be an Activity for
 * the popup and alpha code.
 */
package net.velvovex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velvovex.R;
import net.velvovex.dao.POIBean;

public final class PoiAdapter extends BaseAdapter {

    private List<POIBean> pois;
    /**
     * Package-visible so the listener classes can reach resources through the adapter; the popup
     * and alpha code cast it to Activity.
     */
    Context             context;
    /**
     * Holds the popup most recently created by showPhoneCallPopup, and stays null until the first
     * call.
     */
    PopupWindow         popupWindow;
    private final String    phoneKey = "phone_num";

    // Shows a bottom popup listing the given phone numbers and dims the window.
    static void showPhoneCallPopup(PoiAdapter adapter, String[] phones) {
        View view = LayoutInflater.from(adapter.context).inflate(R.layout.pop_phone_call, null);
        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new DismissClickListener(adapter));
        // Each number becomes a one-entry map under phone_num, the key SimpleAdapter binds to
        // pop_phone_text. For example, {"123","456"} gives two rows.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < phones.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone_num", phones[i]);
            list.add(map);
        }
        SimpleAdapter phoneAdapter = new SimpleAdapter(adapter.context, list, R.layout.pop_phone_call_item,
                new String[] {"phone_num"}, new int[] {R.id.pop_phone_text});
        ListView phoneList = (ListView) view.findViewById(R.id.poi_pop_phone_call_lv);
        phoneList.setAdapter(phoneAdapter);
        phoneList.setOnItemClickListener(new PoiPhoneItemClickListener(adapter));
        adapter.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup outside-touchable and focusable, with the background drawable set
        // below, lets a touch outside or the back key dismiss it.
        adapter.popupWindow.setOutsideTouchable(true);
        adapter.popupWindow.setFocusable(true);
        adapter.popupWindow.setContentView(view);
        adapter.popupWindow.setBackgroundDrawable(new ColorDrawable(0x22000000));
        // The window is dimmed before the popup shows; PopupDismissListener is registered next to
        // handle the dismissal.
        adapter.setWindowAlpha(0.5F);
        adapter.popupWindow.setOnDismissListener(new PopupDismissListener(adapter));
        // The popup is shown at the bottom of the Activity's window, using its poi_lv view as the
        // parent. A non-Activity context throws ClassCastException here.
        adapter.popupWindow.showAtLocation((View) ((Activity) adapter.context).findViewById(R.id.poi_lv),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Undoes the 0.5 dimming applied when the popup opens.
     */
    static void restoreWindowAlpha(PoiAdapter adapter) {
        adapter.setWindowAlpha(1.0F);
    }

    public PoiAdapter(Context context, List<POIBean> pois) {
        this.pois = pois;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        POIBean item = pois.get(position);
        PoiHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_item, null);
            holder = new PoiHolder();
            holder.title = ((TextView) convertView.findViewById(R.id.poi_title));
            holder.snippet = ((TextView) convertView.findViewById(R.id.poi_snippet));
            holder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.poi_phone_ll);
            holder.phoneIcon = (ImageView) convertView.findViewById(R.id.poi_phone_iv);
            holder.phoneText = (TextView) convertView.findViewById(R.id.poi_phone_text);
            convertView.setTag(holder);
        }
        else {
            holder = (PoiHolder) convertView.getTag();
        }
        
        holder.title.setMaxLines(1);
        holder.title.setText(item.getTitle());
        holder.snippet.setMaxLines(1);
        holder.snippet.setText(item.getSnippet());

        // A tel of null, "" or a single space counts as no number: the icon and text turn gray and
        // a click only resets the layout background. Any other value, even other whitespace, gets
        // the blue icon and a TelClickListener for this item.
        if (item.getTel() == null || item.getTel().equals("") || item.getTel().equals(" ")) {
            holder.phoneIcon.setBackgroundResource(R.drawable.poi_phone_gray);
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.gray_note));

            // Both branches set a listener, so a recycled row never keeps the previous place's
            // handler.
            holder.phoneLayout.setOnClickListener(new PoiPhoneButtonResetListener(this, holder));
        }
        else {
            holder.phoneLayout.setOnClickListener(new TelClickListener(this, holder, item));
            holder.phoneIcon.setBackgroundResource(R.drawable.poi_phone_blue);
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.gray_app));
        }

        return convertView;
    }

    final class PoiHolder {
        TextView      title;
        TextView      snippet;
        LinearLayout  phoneLayout;
        ImageView     phoneIcon;
        TextView      phoneText;
    }

    void setWindowAlpha(float alpha) {

        // The attributes object is changed and then passed back through setAttributes, which
        // applies the new alpha. A value of 0.5 dims the window and 1.0 restores full opacity.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
