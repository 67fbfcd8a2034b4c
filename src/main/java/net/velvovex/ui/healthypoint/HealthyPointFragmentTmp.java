/*
 * Fragment form of the health-points screen. onCreateView inflates the layout and takes the host
 * activity as context. It then calls initView to set up the action bar with scan on the left and
 * find the buttons, registers a login receiver, and calls loadData. loadData starts two requests:
 * the health points and the exercise city list. onResume and onHiddenChanged both redraw the point
 * count and set right-button visibility from the login state; onHiddenChanged also reports page
 * start or end to analytics. onViewCreated installs a touch listener on the root view that
 * consumes every touch.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.velvovex.R;
import net.velvovex.api.CityProcessor;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.HealthyPointCatg;
import net.velvovex.config.ServerConfig;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.WebHelper;

public class HealthyPointFragmentTmp extends BaseFragment implements View.OnClickListener {
    /**
     * Null until onCreateView copies mActivity into it; onClick and onDestroy both use it.
     */
    Context context = null;

    long unusedPoint = 0; // 拥有的可用积分
    TextView pointView = null;

    private View instructionButton = null;
    private View myPointButton = null;
    private View fitnessButton = null;
    private View sportButton = null;
    private View exchangePointButton = null;
    private View healthExaminationButton = null;
    private View medicalButton = null;

    private BroadcastReceiver loginReceiver = new HealthyPointFragmentLoginReceiver(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout gets no parent-based layout parameters at this
        // point.
        View v = inflater.inflate(R.layout.fragment_healthy_point_tmp, null);
        context = mActivity;

        initView(v);

        // Registered on the host activity's context, which is the same context onDestroy
        // unregisters from.
        context.registerReceiver(loginReceiver, new IntentFilter(
                "net.velvovex.login"));
        // Runs each time the view is created, so recreating the view requests the points and the
        // city list again.
        loadData();
        instructionButton.setOnClickListener(this);
        myPointButton.setOnClickListener(this);
        fitnessButton.setOnClickListener(this);
        sportButton.setOnClickListener(this);
        exchangePointButton.setOnClickListener(this);
        healthExaminationButton.setOnClickListener(this);
        medicalButton.setOnClickListener(this);
        return v;
    }

    final void loadData() {
        // The points result goes to a HealthyPointFragmentPointCallback that holds this fragment.
        new HealthyPointProcessor()
                .setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT)
                .setCallback(new HealthyPointFragmentPointCallback(this))
                .execute();
        //健康积分添加城市选择
        new CityProcessor()
                .setRequestType(CityProcessor.RequestType.GET_EXERCISE_CITY_LIST)
                .setCallback(new CityCallback(this))
                .execute();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        mActionBar = getSimpleActionBar(v);
        mActionBar.setTitle(R.string.healthy_point);
        mActionBar.setLeftVisible(true);
        mActionBar.setRightVisible(true);
        mActionBar.setLeftIcon(R.drawable.btn_scan_selector);
        mActionBar.setLeftText("");
        // Unlike the activity form, the scan action sits on the left button here.
        mActionBar.setLeftClickListener(new FragmentScanListener(this));
        mActionBar.setRightText("");
        // The right button has no text and no icon, but updateActionBar still switches its
        // visibility with the login state.
        mActionBar.hideRightIcon();


        pointView = (TextView) v.findViewById(R.id.tv_point);
        instructionButton = v.findViewById(R.id.btn_point_instruction);
        myPointButton = v.findViewById(R.id.btn_my_point);
        fitnessButton = v.findViewById(R.id.btn_fitness);
        sportButton = v.findViewById(R.id.btn_sport);
        exchangePointButton = v.findViewById(R.id.btn_exchange_point);
        healthExaminationButton = v.findViewById(R.id.btn_health_examination);
        medicalButton = v.findViewById(R.id.btn_medical);
        ViewUtils.disableOverScroll((ScrollView) v.findViewById(R.id.sv_health));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Routing matches the activity form: category buttons open ExerciseListAty with a
        // "catg_id" taken from HealthyPointCatg. Those cases pass mActivity, which is the same
        // object as context once onCreateView has run.
        switch (v.getId()) {
            /**
             * 积分是什么？
             */
            case R.id.btn_point_instruction:
                new WebHelper(context, context.getResources().getString(
                        R.string.healthy_point_instruction),
                        ServerConfig.pointsRuleUrl).open();
                break;
            /**
             * 我的积分
             */
            case R.id.btn_my_point:
                startActivity(new Intent(context, MyHealthyPointAty.class));
                break;
            /**
             * 健身
             */
            case R.id.btn_fitness:
                intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.FITNESS.id);
                startActivity(intent);
                break;
            /**
             * 运动
             */
            case R.id.btn_sport:
                intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.SPORT.id);
                startActivity(intent);
                break;
            /**
             * 体检
             */
            case R.id.btn_health_examination:
                intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.EXAMINATION.id);
                startActivity(intent);
                break;
            /**
             * 看病
             */
            case R.id.btn_medical:
                intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.MEDICAL.id);
                startActivity(intent);
                break;
            /**
             * 兑换积分
             */
            case R.id.btn_exchange_point:
                startActivity(new Intent(context, ExchangePointAty.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page tracking is keyed by TAG: the page starts when it is shown and ends when
        // it is hidden.
        if (!hidden) {
            MobclickAgent.onPageStart(TAG);
        } else MobclickAgent.onPageEnd(TAG);
        // The refresh runs in both directions, so the point count and the right button match the
        // login state whenever the fragment is shown again.
        updatePoint();
        updateActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePoint();
        updateActionBar();
    }

    private void updatePoint() {
        // 显示可用积分
        long unusedPoint = 0;
        // Logged-out users, or a null mUserInfo, leave the count at 0.
        if (null != mUserInfo && mUserInfo.isLoggedIn()) {
            unusedPoint = mUserInfo.getPoints();
        }
        pointView.setText("" + unusedPoint);
    }

    private void updateActionBar() {
        // 按登录状态更新标题栏按钮
        if (null != mUserInfo && mUserInfo.isLoggedIn()) {
            mActionBar.setRightVisible(true);
        } else {
            mActionBar.setRightVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // context was set in onCreateView, so this assumes the view was created before the
        // fragment is destroyed.
        context.unregisterReceiver(loginReceiver);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The listener is attached to the inflated root view before the base class handles it.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root view, so the touch does not
        // fall through to views behind the fragment.
        return true;
    }
}
