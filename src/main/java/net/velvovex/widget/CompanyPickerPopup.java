/*
 * Lets the user pick one company from a single scroll wheel and saves the pick as a user-info
 * field. The constructor loads the field name, current value, title and company array from the
 * field JSON. It preselects the entry whose id matches the current value, then builds the wheel
 * with a JsonArrayWheelAdapter. Confirm reads the wheel position and takes that entry's model_id,
 * sending a SET_MY_USER_INFO request only when it differs from the stored value;
 * CompanyPickerRequestCallback reports the outcome. Confirm and cancel both dismiss the popup, and
 * CompanyPickerDismissListener then restores window opacity.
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
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.callback.VoidCallback;
import net.velvovex.util.ToastUtil;
import net.velvovex.wheel.WheelView;
import net.velvovex.wheel.adapter.JsonArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description : 公司选择器
 */

public final class CompanyPickerPopup implements View.OnClickListener {

    /**
     * Package-visible so the dismiss listener and the request callback can reach it.
     */
    Context context = null;

    private PopupWindow popupWindow = null;

    private PopupWindow.OnDismissListener dismissListener = null;

    private String title = null; // 标题

    private WheelView wheel = null; // 滚轮

    private JsonArrayWheelAdapter companyAdapter = null; // 适配器

    VoidCallback callback; // 回调函数

    private JSONObject fieldInfo = null; // 需要设置的字段的信息

    // fieldInfo中的字段值
    private String fieldName = ""; // 字段名称
    private int fieldValue = 0; // 字段值
    private JSONArray companies = null; // 公司

    /**
     * Wheel index shown at start. It stays 0 when no company id matches fieldValue, so the first
     * company is preselected.
     */
    private int selectedIndex = 0; // 已选择过的

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param fieldInfo 字段信息
     * @param callback 回调函数
     */
    public CompanyPickerPopup(Context context, JSONObject fieldInfo, VoidCallback callback) {
        this.context = context;
        this.callback = callback;

        this.fieldInfo = fieldInfo;
        // Runs before the wheel is built, since the adapter and the initial position need
        // companies and selectedIndex.
        loadFields();

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.ppw_single_wheel, null);

        // 初始化控件
        Button cancel = (Button) contentView.findViewById(R.id.btn_ppw_cancel);
        Button confirm = (Button) contentView.findViewById(R.id.btn_ppw_confirm);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_ppw_title);
        this.wheel = (WheelView) contentView.findViewById(R.id.wheel_company);

        // 设置数据
        titleView.setText(title);
        this.wheel.setVisibleItems(7);
        this.companyAdapter = new JsonArrayWheelAdapter(this.context, this.companies);
        this.wheel.setViewAdapter(this.companyAdapter);
        this.wheel.setCurrentItem(this.selectedIndex);

        // 设置监听器
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow以外部分是否可以点击
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        // 设置PopupWindow消失监听器
        this.popupWindow.setOnDismissListener(new CompanyPickerDismissListener(this));
    }

    /**
     * 获取当前PopupWindow
     * 
     * @return 当前PopupWindow
     */
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * 载入信息字段
     */
    private void loadFields() {
        // 基本字段
        this.fieldName = this.fieldInfo.optString("field_name", ""); // 字段名称
        this.fieldValue = this.fieldInfo.optInt("field_value", 0); // 字段值

        // 公司列表
        this.companies = this.fieldInfo.optJSONArray("field_datas"); // 所有公司

        // 标题
        this.title = this.fieldInfo.optString("title", "");

        // 找到当前所选项
        for (int i = 0; i < this.companies.length(); ++i) {
            try {
                JSONObject tempPosition = this.companies.getJSONObject(i);
                if (this.fieldValue == tempPosition.getInt("id")) {
                    this.selectedIndex = i;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ppw_confirm: {
                try {
                    // The wheel position is written back to selectedIndex before the lookup.
                    this.selectedIndex = this.wheel.getCurrentItem();
                    JSONObject selectedItem = this.companies.getJSONObject(this.selectedIndex);
                    // A missing model_id yields 0, which is then compared like any other value.
                    int newValue = selectedItem.optInt("model_id", 0);
                    if (newValue != this.fieldValue) {
                        this.fieldValue = newValue; // 更换新的公司ID
                        new UserProcessor().setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                                .setFieldName(this.fieldName).setValue(this.fieldValue)
                                .setListener(new CompanyPickerRequestCallback(this)).execute();
                    }
                } catch (JSONException e) {
                    // Only getJSONObject can throw in this block. After the toast the popup is
                    // still dismissed below.
                    ToastUtil.show(this.context, R.string.modify_fail);
                    e.printStackTrace();
                }

                this.popupWindow.dismiss();
                break;
            }
            case R.id.btn_ppw_cancel: {
                this.popupWindow.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
