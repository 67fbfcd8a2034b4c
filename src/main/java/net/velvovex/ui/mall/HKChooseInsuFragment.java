/*
 * Offers two groups of entry points into HKInsuCatgAty, one by insurance type and one by insurer,
 * plus a button that opens the assessment screen. A type or insurer tap first checks that a
 * network is available. If it is, the tap sends "CLICK_TYPE" 1 with a "categry" code from 1 to 5,
 * or "CLICK_TYPE" 2 with a "company" code from 1 to 5; if not, it shows the network_useless toast
 * and starts nothing. The assessment button opens MeasureOneAty with "area_id" 1 and skips the
 * network check. Showing and hiding the fragment report page start and end to analytics, and the
 * root view consumes every touch.
 */
package net.velvovex.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.ui.mall.measure.MeasureOneAty;
import net.velvovex.utils.Logger;
import net.velvovex.utils.NetworkUtil;

/**
 * 分类筛选
 */
public class HKChooseInsuFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    private View accidentButton;// 意外保障
    private View dangerousButton;// 危疾保障
    private View medicalButton;// 医疗保障
    private View lifeButton;// 人寿保障
    private View financeButton;// 理财投资
    private View axaButton;// axa安盛
    private View aiaButton;// aia友邦
    private View fwdButton;// fwd富衛
    private View manulifeButton;// Manulife宏利
    private View pruCButton;// PruCare宝诚
    private View goMeasureButton;// 去测评

    /**
     * Overwritten on every type or insurer tap just before being put into the intent, so only the
     * latest tap's value is ever sent.
     */
    private int clickType = 0;// 用于区分搜险种，和保险公司(险种：1；公司：2)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; every id looked up below must exist in this layout, because
        // each result is used straight away to set a click listener.
        View v = inflater.inflate(R.layout.fragment_choose_insuracne, null);
        accidentButton = v.findViewById(R.id.btn_accident);
        accidentButton.setOnClickListener(this);
        dangerousButton = v.findViewById(R.id.btn_dangerous);
        dangerousButton.setOnClickListener(this);
        medicalButton = v.findViewById(R.id.btn_medical);
        medicalButton.setOnClickListener(this);
        lifeButton = v.findViewById(R.id.btn_life);
        lifeButton.setOnClickListener(this);
        financeButton = v.findViewById(R.id.btn_finance);
        financeButton.setOnClickListener(this);
        axaButton = v.findViewById(R.id.btn_axa);
        axaButton.setOnClickListener(this);
        aiaButton = v.findViewById(R.id.btn_aia);
        aiaButton.setOnClickListener(this);
        fwdButton = v.findViewById(R.id.btn_fwd);
        fwdButton.setOnClickListener(this);
        manulifeButton = v.findViewById(R.id.btn_manulife);
        manulifeButton.setOnClickListener(this);
        pruCButton = v.findViewById(R.id.btn_pruc);
        pruCButton.setOnClickListener(this);
        goMeasureButton = v.findViewById(R.id.btn_go_measure);
        goMeasureButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Built before the switch for every click, but only started in the type and insurer cases;
        // btn_go_measure builds its own intent.
        Intent intent = new Intent(getActivity(), HKInsuCatgAty.class);
        switch (v.getId()) {
            // Type codes follow the order of these cases: btn_accident 1, btn_dangerous 2,
            // btn_medical 3, btn_life 4, btn_finance 5.
            case R.id.btn_accident:// 意外保障
                getActivity();
                // Checked at the moment of the tap; with no network the user gets a toast and
                // stays on this screen.
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("categry", 1);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_dangerous:// 危疾保障
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("categry", 2);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_medical:// 医疗保障
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("categry", 3);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_life:// 人寿保障
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("categry", 4);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_finance:// 理财投资
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("categry", 5);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            /* 保险公司 */
            case R.id.btn_pruc:// PrUC宝诚
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    // Value 2 tells the receiving screen to read "company" rather than "categry".
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("company", 1);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_aia:// AIA友邦
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("company", 2);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_axa:// AXA安盛
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("company", 3);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_manulife:// Manulife宏利
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("company", 4);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_fwd:// FWD富衛
                getActivity();
                if (NetworkUtil.isNetworkAvailable()) {
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE", clickType);
                    intent.putExtra("company", 5);
                    startActivity(intent);
                } else {
                    toast(R.string.network_useless);
                }
                break;
            case R.id.btn_go_measure:
                // Passes "area_id" 1 in a Bundle, with no network check and no CLICK_TYPE.
                Intent measureIntent = new Intent(getActivity(),
                        MeasureOneAty.class);
                Bundle bundle01 = new Bundle();
                bundle01.putInt("area_id", 1);
                measureIntent.putExtras(bundle01);
                startActivity(measureIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only logs the view being torn down; no listeners or fields are cleared here.
        Logger.info(TAG, "onDestroyView");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page timing keyed by TAG: the page starts when shown and ends when hidden.
        if (!hidden) {
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The listener is attached before super.onViewCreated, on the inflated root view.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so the touch does not pass to
        // views behind the fragment.
        return true;
    }
}
