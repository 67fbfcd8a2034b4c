/*
 * Drives a two-tab top bar made of one radio button per tab and a sliding indicator half the
 * screen wide. selectItem checks the radio, tells the ConsultPagerAdapter to switch tabs, records
 * the index and moves the indicator. setDefaultItem checks the radio and sets the adapter's
 * default tab without moving the indicator. Clicks on the list radio and on the fans button go to
 * a TopBarClickListener bound to this bar.
 */
package net.velvovex.ui.consult;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.utils.ScreenUtils;
import net.velvovex.widget.ConsultPagerAdapter;
import net.velvovex.widget.NestRadioGroup;

/**
 * 咨询列表顶栏
 */
public class ConsultTopBar {
    private Resources resources;
    ConsultPagerAdapter tabListener = null;
    RadioButton listRadio = null;
    RadioButton fansRadio = null;
    private View fansButton = null;
    TextView indicator = null;
    FrameLayout.LayoutParams indicatorParams = null;
    private Activity activity = null;
    final String tag = ConsultTopBar.class.getSimpleName();
    ItemIndex selectedIndex;
    private NestRadioGroup radioGroup = null;

    public ConsultTopBar(Activity activity,
                         View topBarView, ConsultPagerAdapter listener) {
        this.activity = activity;
        listRadio = (RadioButton) topBarView.findViewById(R.id.btn_consult_list);
        fansRadio = (RadioButton) topBarView.findViewById(R.id.rb_fans);
        fansButton = topBarView.findViewById(R.id.btn_fans);
        indicator = (TextView) topBarView.findViewById(R.id.tv_indicate);

        int sW = ScreenUtils.getScreenWidth();
        indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Each tab gets half the screen width, and selectItem uses the same width as the left
        // margin for the second tab. For example, a 1080-pixel screen gives a 540-pixel indicator
        // placed at 0 or at 540.
        indicatorParams.width = sW / 2;

        radioGroup = (NestRadioGroup) topBarView.findViewById(R.id.rg_consult_top);

        tabListener = listener;
        resources = this.activity.getResources();

        TopBarClickListener l = new TopBarClickListener(this);
        listRadio.setOnClickListener(l);
        // The fans tab listens on its separate button view, not on its radio button.
        fansButton.setOnClickListener(l);
    }

    /**
     * A null index matches neither branch and changes nothing.
     */
    public final void selectItem(ItemIndex itemIndex){
        if(itemIndex == ItemIndex.FIRST){
            listRadio.setChecked(true);
            tabListener.selectTab(itemIndex);
            selectedIndex = itemIndex;
            indicatorParams.setMargins(0, 0, 0, 0);
            indicator.setLayoutParams(indicatorParams);
        }else if(itemIndex == ItemIndex.SECOND){
            fansRadio.setChecked(true);
            tabListener.selectTab(itemIndex);
            selectedIndex = itemIndex;
            indicatorParams.setMargins(indicatorParams.width, 0, 0, 0);
            indicator.setLayoutParams(indicatorParams);
        }
    }

    /**
     * A null index throws in the switch, while FIRST and any other value fall to the first tab.
     * The indicator keeps its current margins.
     */
    public final void setDefaultItem(ItemIndex itemIndex) {
        switch (itemIndex) {
            case SECOND:
                fansRadio.setChecked(true);
                tabListener.setDefaultTab(ItemIndex.SECOND);
                selectedIndex = ItemIndex.SECOND;
                break;
            case FIRST:
            default:
                Log.d(tag, "setDefaultItem:FIRST|default");
                listRadio.setChecked(true);
                tabListener.setDefaultTab(ItemIndex.FIRST);
                selectedIndex = ItemIndex.FIRST;
                break;
        }
    }

    public enum ItemIndex {
        FIRST,
        SECOND
    }
}
