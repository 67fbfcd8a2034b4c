/*
 * A loading Dialog in the WinDialog style showing the dialog_loading layout. It keeps that
 * layout's android.R.id.message TextView in a field. dismiss does nothing unless the dialog is
 * showing, and down-touches skip Dialog's default touch handling.
 */
package net.velvovex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import net.velvovex.R;

/**
 * <p>Loading dialog</p>
 * 
 *
 */
public final class LoadingDialog extends Dialog {

    private TextView messageView;
    
    /**
     * @param context 上下文
     */
    public LoadingDialog(Context context){
        super(context, R.style.WinDialog);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView)findViewById(android.R.id.message);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that isn't showing does nothing.
        if (isShowing()) super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down touches not taken by the dialog's views return as unhandled without reaching
        // Dialog.onTouchEvent. All other actions get the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
