/*
 * Controls a two-tab header. The constructor finds two radio buttons, an extra fans button and a
 * sliding indicator in the given header view, sizes the indicator to half the screen width and
 * attaches one shared ConsultTabClickListener. selectItem checks a tab, asks the FragmentSwitcher
 * to switch and slides the indicator. setDefaultItem checks a tab and asks the switcher to show
 * the fragment without moving the indicator. currentItem records the tab last chosen by either
 * method.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.device.DeviceInfo;

public class ConsultTopBar {
	 
    @SuppressWarnings("unused")
	private Activity activity;  
    
    	final static String TAG = ConsultTopBar.class.getSimpleName();
    /** 切换的Item索引 */
    public enum ItemIndex {
        FIRST, SECOND
    }
    
    private Resources resources;
    
    FragmentSwitcher listener = null;
 
    /** 按钮 */
    private NestRadioGroup radioGroup = null;
    RadioButton listRadio = null;
    RadioButton fansRadio = null; 
    
    private View fansButton = null;
    
    /** 指示器 */
    TextView indicator = null;
 
    /** 当前选中的Item */
    ItemIndex currentItem;
 
    /** 指示器Params */
    FrameLayout.LayoutParams indicatorParams = null;
 
    public ConsultTopBar(Activity activity, View headBar, FragmentSwitcher listener) {
        this.activity = activity;
        this.listRadio = (RadioButton) headBar.findViewById(R.id.btn_consult_list);
        this.fansRadio = (RadioButton) headBar.findViewById(R.id.rb_fans);
        this.fansButton = (View) headBar.findViewById(R.id.btn_fans);
        this.indicator = (TextView) headBar.findViewById(R.id.tv_indicate);
 
        int width = DeviceInfo.getScreenWidth(activity); //屏幕宽度
        indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Half the screen width, so the indicator covers one of two equal columns; a 1080-pixel
        // screen gives 540.
        indicatorParams.width = width / 2; //设置指示器的宽度为屏幕宽度的1/2
        radioGroup = (NestRadioGroup) headBar.findViewById(R.id.rg_consult_top);
        this.listener = listener;
        this.resources = activity.getResources();
        
        // One listener serves both the list radio and the fans button; the fans radio itself gets
        // no click listener here.
        ConsultTabClickListener onHeadButtonListener = new ConsultTabClickListener(this);
        listRadio.setOnClickListener(onHeadButtonListener);
        fansButton.setOnClickListener(onHeadButtonListener);
    }
 
    public final void selectItem(ItemIndex item) {

        if (item == ItemIndex.FIRST) {
        	listRadio.setChecked(true);
            listener.switchFragment(item);
            currentItem = item;
            // The left margin is the tab index times the indicator width: 0 for the first tab, and
            // 540 for the second on a 1080-pixel screen.
            indicatorParams.setMargins(0 * indicatorParams.width, 0, 0, 0);
            indicator.setLayoutParams(indicatorParams);
        } else if (item == ItemIndex.SECOND) {
        	fansRadio.setChecked(true);
            listener.switchFragment(item);
            currentItem = item;
            indicatorParams.setMargins(1 * indicatorParams.width, 0, 0, 0);
            indicator.setLayoutParams(indicatorParams);
        }
    }
 
    /**
     * Unlike selectItem, this calls showFragment and leaves the indicator margin unchanged. Any
     * value other than SECOND takes the FIRST branch.
     */
    public final void setDefaultItem(ItemIndex args) {
        switch (args) {
            case SECOND:
            	fansRadio.setChecked(true);
                listener.showFragment(ItemIndex.SECOND);
                currentItem = ItemIndex.SECOND;
                break;
            case FIRST: default:
                Log.d(this.TAG,"setDefaultItem:FIRST|default");
                listRadio.setChecked(true);
                listener.showFragment(ItemIndex.FIRST);
                currentItem = ItemIndex.FIRST;
                break;
        }
    }
}
