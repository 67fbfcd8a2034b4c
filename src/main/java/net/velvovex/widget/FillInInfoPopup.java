/*
 * A full-screen popup with a title and one text field that collects a line of input. The field
 * starts with the initial text, takes the given input filters and puts the cursor at the end. OK
 * passes the field's text to the listener and closes the popup; cancel only closes it. Touches on
 * the container hide the keyboard through FillInTouchListener, and show() dims the activity window
 * until FillInDismissListener restores it.
 */
package net.velvovex.widget;

import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.InputFilterUtils;

public final class FillInInfoPopup implements View.OnClickListener
{

    private TextView titleView = null;
    private PopupWindow popupWindow = null;
    private EditText inputView = null;
    /**
     * Package-private so FillInTouchListener and FillInDismissListener can reach the input service
     * and the window.
     */
    BaseActivity activity = null;

    private FillInConfirmListener listener = null;

    private String initialText = "";

    public interface FillInConfirmListener
    {
        public void onConfirm(String string);
    }

    public FillInInfoPopup(BaseActivity activity, String title, String initialText, InputFilter[] filters,
            FillInConfirmListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        this.initialText = initialText;

        LinearLayout container = (LinearLayout) LayoutInflater.from(this.activity).inflate(
                R.layout.ppw_middle_fill_in_info, null);

        this.titleView = (TextView) container.findViewById(R.id.ppw_txt_title);
        this.inputView = (EditText) container.findViewById(R.id.ppw_et_content);
        Button btnOk = (Button) container.findViewById(R.id.ppw_btn_ok);
        Button btnCancel = (Button) container.findViewById(R.id.ppw_btn_cancel);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Fills the screen in both directions, so the container covers the whole window and
        // receives touches that miss its children.
        this.popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // keyboard always visible, window resizes for it
        this.popupWindow.setSoftInputMode(21);
        this.popupWindow.setOutsideTouchable(true);

        container.setOnTouchListener(new FillInTouchListener(this));

        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOnDismissListener(new FillInDismissListener(this));
        this.titleView.setText(title);

        this.inputView.setText(initialText);
        // The filters are set after the initial text, so that text is not trimmed or rejected by
        // them; only later edits are.
        this.inputView.setFilters(filters);
        // Runs after both the text and the filters are set, so the cursor lands after the final
        // text.
        InputFilterUtils.moveCursorToEnd(this.inputView);
    }

    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ppw_btn_ok:
                // With a null listener, OK acts like cancel.
                if (this.listener != null) {
                    String content = this.inputView.getText().toString();
                    this.listener.onConfirm(content);
                }
                this.popupWindow.dismiss();
                break;
            case R.id.ppw_btn_cancel:
                this.popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public final void show(View anchor)
    {
        this.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // The dim always applies, since activity is typed BaseActivity; the dismiss listener sets
        // alpha back to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }

}
