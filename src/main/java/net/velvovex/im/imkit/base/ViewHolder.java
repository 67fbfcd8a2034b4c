/*
 * Base for list item holders: subclasses name a layout and bind their child views in initView, and
 * isNeedDraw tells whether new text differs from what a TextView shows.
 */
package net.velvovex.im.imkit.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ViewHolder {
    public ViewGroup parentView;
    public int position = -1;
    public String tag;

    /**
     * create view tree according to getLayoutId()
     */
    public View inflate(Context context, ViewGroup parent) {
        // View.inflate attaches the new layout to a non-null parent and returns the parent, so in
        // that case initView and the caller get parent, not the layout root.
        View view = View.inflate(context, getLayoutId(), parent);
        initView(view);
        return view;
    }

    protected abstract void initView(View rootView);

    protected abstract int getLayoutId();

    /**
     * Empty and null count alike, and redraw is skipped when both texts are empty or equal.
     * String.equals matches only a String, so any non-String CharSequence, such as styled text,
     * counts as changed.
     */
    public static boolean isNeedDraw(String newText, TextView textView) {
        boolean needDraw = true;
        boolean validNew = !TextUtils.isEmpty(newText);
        boolean validOld = !TextUtils.isEmpty(textView.getText());
        if (validNew && validOld) {
            if (newText.equals(textView.getText())) {
                needDraw = false;
            }
        } else if (!validNew && !validOld) {
            needDraw = false;
        }
        return needDraw;
    }
}
