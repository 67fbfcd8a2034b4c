/*
 * Shows the signed-in user's point total and buttons that open the point rules page, point
 * history, point exchange and four exercise categories. onCreateView builds the views in initView,
 * registers a receiver for the login broadcast, and sends the points and city-list requests;
 * onDestroy unregisters the receiver. The point total and the right action-bar button are redrawn
 * from mUserInfo on every resume and on every hide or show of the fragment.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.CityProcessor;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.HealthyPointCatg;
import net.velvovex.config.ServerConfig;
import net.velvovex.ui.healthypoint.ExchangePointAty;
import net.velvovex.ui.healthypoint.ExerciseListAty;
import net.velvovex.ui.healthypoint.MyHealthyPointAty;
import net.velvovex.util.Logger;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.WebHelper;

public class HealthyPointFragment extends BaseFragment implements View.OnClickListener {

    Context context = null;

    long lastPoints = 0;
    TextView pointsText = null;
    private View instructionButton = null;
    private View myPointButton = null;
    private View fitnessButton = null;
    private View sportButton = null;
    private View exchangeButton = null;
    private View examinationButton = null;
    private View medicalButton = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_healthy_point, null);
        // The same context registers the receiver here and unregisters it in onDestroy; they must
        // be the same object for unregisterReceiver to find it.
        context = mActivity;

        initView(root);

        // The receiver stays registered from view creation until onDestroy, not onDestroyView.
        context.registerReceiver(loginReceiver, new IntentFilter("net.velvovex.login"));
        loadData();

        instructionButton.setOnClickListener(this);
        myPointButton.setOnClickListener(this);
        fitnessButton.setOnClickListener(this);
        sportButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        examinationButton.setOnClickListener(this);
        medicalButton.setOnClickListener(this);
        return root;
    }

    /**
     * Sends the two requests back to back and returns at once; their results are handled only by
     * the callbacks.
     */
    final void loadData() {
        // 请求保健积分
        new HealthyPointProcessor().setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT).setListener
                (new PointsRefreshCallback
                        (this)).execute();

        // 请求城市列表
        new CityProcessor().setRequestType(CityProcessor.RequestType.GET_EXERCISE_CITY_LIST).setListener(new
                ToastErrorCallback(this)).execute();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Both action-bar sides use icons with empty text. The right side's visibility set here is
        // later overridden by updateActionBar.
        mActionBar = getSimpleActionBar(rootView);
        mActionBar.setTitle(R.string.healthy_point);
        mActionBar.setLeftVisible(true);
        mActionBar.setRightVisible(true);
        mActionBar.useLeftIcon();
        mActionBar.setLeftText("");
        mActionBar.setLeftClickListener(new ScannerClickListener(this));
        mActionBar.setRightText("");
        mActionBar.useRightIcon();
        mActionBar.setRightClickListener(new MineClickListener(this));

        pointsText = (TextView) rootView.findViewById(R.id.tv_point);
        instructionButton = rootView.findViewById(R.id.btn_point_instruction);
        myPointButton = rootView.findViewById(R.id.btn_my_point);
        fitnessButton = rootView.findViewById(R.id.btn_fitness);
        sportButton = rootView.findViewById(R.id.btn_sport);
        exchangeButton = rootView.findViewById(R.id.btn_exchange_point);
        examinationButton = rootView.findViewById(R.id.btn_health_examination);
        medicalButton = rootView.findViewById(R.id.btn_medical);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.sv_health);
        ViewUtils.disableOverScroll(scrollView);
    }

    @Override
    public void onClick(View view) {
        // The four exercise buttons open the same list screen and differ only in the catg_id
        // extra. Braces scope each intent variable to its case.
        switch (view.getId()) {
            case R.id.btn_point_instruction:
                // Opens the points-rule URL from ServerConfig with the localized title.
                new WebHelper(context, context.getResources().getString(R.string.healthy_point_instruction),
                        ServerConfig.pointsRuleUrl).open();
                break;
            case R.id.btn_my_point:
                startActivity(new Intent(context, MyHealthyPointAty.class));
                break;
            case R.id.btn_fitness: {
                Intent intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.FITNESS.id);
                startActivity(intent);
            }
            break;
            case R.id.btn_sport: {
                Intent intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.SPORT.id);
                startActivity(intent);
            }
            break;
            case R.id.btn_health_examination: {
                Intent intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.EXAMINATION.id);
                startActivity(intent);
            }
            break;
            case R.id.btn_medical: {
                Intent intent = new Intent(mActivity, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.MEDICAL.id);
                startActivity(intent);
            }
            break;
            case R.id.btn_exchange_point:
                startActivity(new Intent(context, ExchangePointAty.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updatePoints();
        updateActionBar();
        Logger.log(TAG, "isHidden: " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePoints();
        updateActionBar();
    }

    /**
     * Shows 0 when there is no user info or the user is not logged in; otherwise shows the stored
     * point total.
     */
    private void updatePoints() {
        long points = 0;
        if (mUserInfo != null && mUserInfo.isLoggedIn()) {
            points = mUserInfo.getPoints();
        }
        pointsText.setText(String.valueOf(points));
    }

    /**
     * The right action-bar button appears only for a logged-in user.
     */
    private void updateActionBar() {
        if (mUserInfo != null && mUserInfo.isLoggedIn()) {
            mActionBar.setRightVisible(true);
        } else {
            mActionBar.setRightVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(loginReceiver);
    }

    /**
     * The receiver is built at field initialization with a reference to this fragment, before
     * onCreateView registers it.
     */
    private BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);

}
