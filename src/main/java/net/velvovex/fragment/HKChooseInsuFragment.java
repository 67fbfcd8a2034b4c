/*
 * Shows a grid of insurance choices and turns a tap into a launch of HKInsuCatgAty or
 * MeasureOneAty. onCreateView inflates the layout and makes this fragment the click listener of
 * eleven buttons, and onClick maps the tapped view id to a pair of intent extras. Five buttons
 * send CLICK_TYPE 1 with a categry value from 1 to 5, and five send CLICK_TYPE 2 with a company
 * value from 1 to 5. Both groups first check for an active network and show a toast instead when
 * there is none, while the go-measure button skips that check. The root view consumes stray
 * touches through onTouch.
 */
package net.velvovex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.ui.mall.HKInsuCatgAty;
import net.velvovex.ui.mall.MeasureOneAty;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

/**
 * 香港保险列表选择界面
 */
public class HKChooseInsuFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * 按钮元件 意外险
     */
    private View accidentButton;
    /**
     * 按钮元件 危疾险
     */
    private View dangerousButton;
    /**
     * 按钮元件 医疗险
     */
    private View medicalButton;
    /**
     * 按钮元件 人寿险
     */
    private View lifeButton;
    /**
     * 按钮元件 理财险
     */
    private View financeButton;
    /**
     * 按钮元件 安盛
     */
    private View axaButton;
    /**
     * 按钮元件 友邦
     */
    private View aiaButton;
    /**
     * 按钮元件 富卫
     */
    private View fwdButton;
    /**
     * 按钮元件 宏利
     */
    private View manulifeButton;
    /**
     * 按钮元件 保诚
     */
    private View prucButton;
    /**
     * 按钮元件 去测评
     */
    private View goMeasureButton;

    /**
     * 传递到展示界面的值
     * 0：无
     * 1：险种
     * 2：保险公司
     */
    private int clickType = 0;


    /**
     * Inflates with a null parent, so the layout's root layout parameters are not resolved against
     * the container, which is only handed to the super call. Each findViewById result is used
     * without a null check, so every listed id must exist in fragment_choose_insuracne or
     * setOnClickListener throws here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the super call is discarded; the one inflated below is what this
        // method returns.
        super.onCreateView(inflater, container, savedInstanceState);

        // 自定义布局
        View ret = inflater.inflate(R.layout.fragment_choose_insuracne, null);

        // 设定组件
        accidentButton = ret.findViewById(R.id.btn_accident);
        // All eleven buttons share this fragment as listener and onClick tells them apart by view
        // id, so a new button needs both a registration here and a case there.
        accidentButton.setOnClickListener(this);
        dangerousButton = ret.findViewById(R.id.btn_dangerous);
        dangerousButton.setOnClickListener(this);
        medicalButton = ret.findViewById(R.id.btn_medical);
        medicalButton.setOnClickListener(this);
        lifeButton = ret.findViewById(R.id.btn_life);
        lifeButton.setOnClickListener(this);
        financeButton = ret.findViewById(R.id.btn_finance);
        financeButton.setOnClickListener(this);
        axaButton = ret.findViewById(R.id.btn_axa);
        axaButton.setOnClickListener(this);
        aiaButton = ret.findViewById(R.id.btn_aia);
        aiaButton.setOnClickListener(this);
        fwdButton = ret.findViewById(R.id.btn_fwd);
        fwdButton.setOnClickListener(this);
        manulifeButton = ret.findViewById(R.id.btn_manulife);
        manulifeButton.setOnClickListener(this);
        prucButton = ret.findViewById(R.id.btn_pruc);
        prucButton.setOnClickListener(this);
        goMeasureButton = ret.findViewById(R.id.btn_go_measure);
        goMeasureButton.setOnClickListener(this);
        return ret;
    }

    /**
     * An Intent to HKInsuCatgAty is built before the switch and reused by the ten list buttons;
     * only go-measure replaces it. For example, a tap on btn_medical with a connected network
     * sends CLICK_TYPE 1 and categry 3, while btn_axa sends CLICK_TYPE 2 and company 3.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), HKInsuCatgAty.class);
        switch (v.getId()) {
            // Category group: each case queries the ConnectivityManager afresh.
            // getActiveNetworkInfo returns null when there is no default network, and the null
            // test below treats that as offline before isAvailable is called.
            case R.id.btn_accident:
                // 网络判断
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net = cm.getActiveNetworkInfo();
                // 网络可用时间
                if(net != null && net.isAvailable()){
                    // clickType is written on every successful tap and never reset, so it holds
                    // the last group chosen; the extra is what carries it to the next screen.
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE",clickType);
                    // Values 1 to 5 follow the order accident, dangerous, medical, life, finance,
                    // and the key must be spelled the same wherever the extra is read.
                    intent.putExtra("categry",1);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_dangerous:
                // 网络判断
                ConnectivityManager cm2 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net2 = cm2.getActiveNetworkInfo();
                // 网络可用时间
                if(net2 != null && net2.isAvailable()){
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("categry",2);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_medical:
                // 网络判断
                ConnectivityManager cm3 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net3 = cm3.getActiveNetworkInfo();
                // 网络可用时间
                if(net3 != null && net3.isAvailable()){
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("categry",3);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_life:
                // 网络判断
                ConnectivityManager cm4 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net4 = cm4.getActiveNetworkInfo();
                // 网络可用时间
                if(net4 != null && net4.isAvailable()){
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("categry",4);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_finance:
                // 网络判断
                ConnectivityManager cm5 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net5 = cm5.getActiveNetworkInfo();
                // 网络可用时间
                if(net5 != null && net5.isAvailable()){
                    clickType = 1;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("categry",5);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            // Company group: the company numbers do not follow the field order. pruc is 1, aia 2,
            // axa 3, manulife 4 and fwd 5, so keep this mapping in step with whatever reads the
            // company extra.
            case R.id.btn_pruc:
                // 网络判断
                ConnectivityManager cm6 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net6 = cm6.getActiveNetworkInfo();
                // 网络可用时间
                if(net6 != null && net6.isAvailable()){
                    // clickType 2 marks a company choice and the extra key switches from categry
                    // to company, so each intent carries only one of the two keys.
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("company",1);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_aia:
                // 网络判断
                ConnectivityManager cm7 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net7 = cm7.getActiveNetworkInfo();
                // 网络可用时间
                if(net7 != null && net7.isAvailable()){
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("company",2);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_axa:
                // 网络判断
                ConnectivityManager cm8 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net8 = cm8.getActiveNetworkInfo();
                // 网络可用时间
                if(net8 != null && net8.isAvailable()){
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("company",3);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_manulife:
                // 网络判断
                ConnectivityManager cm9 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net9 = cm9.getActiveNetworkInfo();
                // 网络可用时间
                if(net9 != null && net9.isAvailable()){
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("company",4);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_fwd:
                // 网络判断
                ConnectivityManager cm10 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net10 = cm10.getActiveNetworkInfo();
                // 网络可用时间
                if(net10 != null && net10.isAvailable()){
                    clickType = 2;
                    intent.putExtra("CLICK_TYPE",clickType);
                    intent.putExtra("company",5);
                    startActivity(intent);
                } else {
                    // 网络不可用时
                    ToastUtil.show(getActivity(), R.string.network_useless);
                }
                break;
            case R.id.btn_go_measure:
                // Replaces the prepared intent. The measure screen gets no CLICK_TYPE, only
                // area_id 1 in a Bundle, and it opens even without a network.
                intent = new Intent(getActivity(),MeasureOneAty.class);
                Bundle bundle = new Bundle();
                bundle.putInt("area_id", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Any other view id does nothing, and the Intent built above is dropped.
            default:
                break;
        }
    }
    /**
     * Adds only a log entry under the TAG from BaseFragment, after the base teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(TAG, "onDestroyView");
    }

    /**
     * The listener goes on the view returned by onCreateView and is set before the super call.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        //消费触摸事件,防止点击穿透到下层界面
        view.setOnTouchListener(this);

        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Returning true consumes every event that reaches the root view. Android dispatches touches
     * to children first, so the buttons still get their clicks and only touches on empty areas
     * stop here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
