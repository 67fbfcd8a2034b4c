/*
 * A bottom popup with two action buttons and a cancel button, labelled by the "model_txt" text of
 * the first two JSON objects in the given array. Each action button calls the matching listener
 * method and then closes the popup; cancel only closes it. The caller shows the popup through
 * getPopupWindow(), and TwoButtonDismissListener sets the host window back to full opacity when it
 * closes.
 */
package net.velvovex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TwoButtonPopup implements View.OnClickListener
{
    Context context = null;
    private PopupWindow popupWindow = null;
    private PopupWindow.OnDismissListener dismissListener = null;
    private JSONArray items = null;
    private List<JSONObject> itemList = null;
    private TwoButtonListener listener = null;

    public TwoButtonPopup(Context context, JSONArray items)
    {
        this.context = context;
        this.items = items;
        // Must run before the buttons are labelled, because labelling reads itemList.
        parseItems();
        LinearLayout container =
                (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_bottom, null);
        Button btnFirstLine = (Button) container.findViewById(R.id.btn_first_line);
        Button btnSecondLine = (Button) container.findViewById(R.id.btn_second_line);
        View btnCancel = container.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        // Needs at least two items, since get throws IndexOutOfBoundsException with fewer; items
        // past the second are ignored.
        JSONObject tmpItem0 = this.itemList.get(0);
        JSONObject tmpItem1 = this.itemList.get(1);
        // optString falls back to an empty label when the key is missing.
        btnFirstLine.setText(tmpItem0.optString("model_txt", ""));
        btnSecondLine.setText(tmpItem1.optString("model_txt", ""));
        btnFirstLine.setOnClickListener(this);
        btnSecondLine.setOnClickListener(this);
        this.popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        // 设置弹出窗体的背景
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOnDismissListener(new TwoButtonDismissListener(this));
    }

    public final void setListener(TwoButtonListener listener)
    {
        this.listener = listener;
    }

    private void parseItems()
    {
        this.itemList = new ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++){
            // optJSONObject gives null for an entry that is not an object; a null among the first
            // two makes the constructor's optString call throw NullPointerException.
            itemList.add(items.optJSONObject(i));
        }
    }

    /**
     * The popup is shown through this window, since the class has no show method of its own.
     */
    public final PopupWindow getPopupWindow()
    {
        return this.popupWindow;
    }

    public interface TwoButtonListener
    {
        public void onSecondLineClick();

        public void onFirstLineClick();
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_first_line:
                // The listener runs before dismiss, so the window is still showing during the
                // callback.
                if (this.listener != null)
                {
                    this.listener.onFirstLineClick();
                }
                this.popupWindow.dismiss();
                break;
            case R.id.btn_second_line:
                if (this.listener != null)
                {
                    this.listener.onSecondLineClick();
                }
                this.popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                this.popupWindow.dismiss();
                break;
        }
    }
}
