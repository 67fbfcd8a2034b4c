/*
 * Shows a popup with two choices and a cancel button for one user-info field, and submits the
 * chosen value. The constructor reads field_name, field_value and field_datas from the field JSON,
 * labels both choice buttons from the first two entries and makes this object their click handler.
 * A tap on a choice compares that entry's model_id with the current value. It sends a
 * SET_MY_USER_INFO request through UserProcessor only when they differ, and ChoiceRequestCallback
 * then calls the supplied callback on success. Every tap dismisses the popup, after which
 * ChoiceDismissListener restores window opacity.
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
import net.velvovex.api.UserProcessor;
import net.velvovex.callback.VoidCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @description :选择型选择器
 */

public final class ChoicePopup implements View.OnClickListener {

    /**
     * Package-visible so ChoiceDismissListener and ChoiceRequestCallback can reach the context
     * when the popup closes or a request fails.
     */
    Context context = null;

    private PopupWindow popupWindow = null;

    private PopupWindow.OnDismissListener dismissListener = null;

    /**
     * Package-visible because ChoiceRequestCallback calls its onComplete, and only after a
     * successful submit.
     */
    VoidCallback callback = null; // 回调函数

    private JSONObject fieldInfo = null; // 需要设置的字段的信息

    // fieldInfo中的字段值
    private String fieldName = ""; // 字段名称
    /**
     * Overwritten with the picked model_id before the request is sent, so tapping the same choice
     * again submits nothing.
     */
    private int fieldValue = 0; // 字段值
    private List<JSONObject> modelList = null; // 分类列表

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param fieldInfo 字段信息
     * @param callback 回调函数
     */
    public ChoicePopup(Context context, JSONObject fieldInfo, VoidCallback callback) {
        this.context = context;
        this.fieldInfo = fieldInfo;
        this.callback = callback;

        // Must run before the buttons are labelled, since they read modelList.
        parseFields();
        
        LinearLayout popupWindow_view = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.ppw_portrait_window, null);

        // 初始化控件对象
        Button btnFirst = (Button) popupWindow_view.findViewById(R.id.btn_first_line);
        Button btnSecond = (Button) popupWindow_view.findViewById(R.id.btn_second_line);
        View btnCancel = popupWindow_view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        // 设置值
        btnFirst.setText(modelList.get(0).optString("model_txt", ""));
        btnSecond.setText(modelList.get(1).optString("model_txt", ""));

        // 设置监听器
        btnFirst.setOnClickListener(this);
        btnSecond.setOnClickListener(this);

        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow以外部分是否可以点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // 设置PopupWindow消失监听器
        popupWindow.setOnDismissListener(new ChoiceDismissListener(this));

    }

    /**
     * 解析字段信息
     */
    private void parseFields() {
        this.fieldName = this.fieldInfo.optString("field_name", "");
        this.fieldValue = this.fieldInfo.optInt("field_value", 0);
        this.modelList = new ArrayList<JSONObject>();

        JSONArray models = this.fieldInfo.optJSONArray("field_datas");
        // field_datas must be present as an array, because its length is read directly. An element
        // that is not an object is added as null.
        for (int i = 0; i < models.length(); ++i) {
            this.modelList.add(models.optJSONObject(i));
        }
    }

    /**
     * 获取当前PopupWindow
     * 
     * @return 当前PopupWindow
     */
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first_line: {
                int tempValue = modelList.get(0).optInt("model_id", 0);
                // Example: with fieldValue 2 and a first entry whose model_id is 5, the value
                // becomes 5 and a request is sent. An entry without model_id compares as 0.
                if (this.fieldValue != tempValue) {
                    this.fieldValue = tempValue;
                    submitField();
                }

                this.popupWindow.dismiss();
                break;
            }
            case R.id.btn_second_line: {
                int tempValue = modelList.get(1).optInt("model_id", 0);
                if (this.fieldValue != tempValue) {
                    this.fieldValue = tempValue;
                    submitField();
                }

                this.popupWindow.dismiss();
                break;
            }
            case R.id.btn_cancel: {
                this.popupWindow.dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 提交字段
     */
    private final void submitField() {
        new UserProcessor().setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO).setFieldName(fieldName)
                .setValue(fieldValue).setListener(new ChoiceRequestCallback(this)).execute();
    }
}
