/*
 * Shows the user's available health points and sends each button tap to another screen. onCreate
 * sets the layout and calls onSetup to find the views and configure the action bar with a scan
 * button. It then registers a receiver for the "net.velvovex.login" broadcast and starts a
 * GET_HEALTHY_POINT request whose callback holds this activity. onResume redraws the point count
 * and shows the scan button only when logged in. onDestroy unregisters the receiver registered in
 * onCreate, so the two calls must stay paired.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.HealthyPointCatg;
import net.velvovex.config.ServerConfig;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.WebHelper;

/**
 * 健康积分页面
 */
public class HealthyPointAty extends BaseActivity implements View.OnClickListener {
    long unusedPoint = 0; // 拥有的可用积分
    TextView pointView = null;
    private Context context = this;

    private View instructionButton = null;
    private View myPointButton = null;
    private View fitnessButton = null;
    private View sportButton = null;
    private View exchangePointButton = null;
    private View healthExaminationButton = null;
    private View medicalButton = null;

    /**
     * Built when the field is initialised and holds this activity; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new HealthyPointLoginReceiver(
            this);

    // 重新请求健康积分
    static void loadHealthyPoint(HealthyPointAty aty) {
        // Static and package-private, so other classes in this package can repeat the request
        // onCreate makes; the result goes to a HealthyPointCallback holding the given activity.
        new HealthyPointProcessor()
                .setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT)
                .setCallback(new HealthyPointCallback(aty))
                .execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_healthy_point);
        // Must run before the listeners below are set, because it assigns the button fields and
        // the widget that onResume uses.
        onSetup();
        context.registerReceiver(loginReceiver, new IntentFilter(
                "net.velvovex.login"));

        // Same request as loadHealthyPoint, issued once for each creation of the activity.
        new HealthyPointProcessor()
                .setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT)
                .setCallback(new HealthyPointCallback(this))
                .execute();
        // Listeners go on only after onSetup, which is where the button fields are assigned.
        instructionButton.setOnClickListener(this);
        myPointButton.setOnClickListener(this);
        fitnessButton.setOnClickListener(this);
        sportButton.setOnClickListener(this);
        exchangePointButton.setOnClickListener(this);
        healthExaminationButton.setOnClickListener(this);
        medicalButton.setOnClickListener(this);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        // The helper is only created when the layout contains the action bar root; otherwise
        // widget is null.
        widget = (findViewById(R.id.ll_actionbar_root) != null) ?
                new ActionBarHelper(this) : null;
        widget.setTitle(R.string.healthy_point);
        widget.setRightVisible(true);
        widget.setRightIcon(R.drawable.btn_scan_selector);
        widget.setRightText("");
        // The scan button is shown here, but onResume hides it again when no user is logged in.
        widget.setRightClickListener(new ScanListener(this));

        pointView = (TextView) findViewById(R.id.tv_point);
        instructionButton = findViewById(R.id.btn_point_instruction);
        myPointButton = findViewById(R.id.btn_my_point);
        fitnessButton = findViewById(R.id.btn_fitness);
        sportButton = findViewById(R.id.btn_sport);
        exchangePointButton = findViewById(R.id.btn_exchange_point);
        healthExaminationButton = findViewById(R.id.btn_health_examination);
        medicalButton = findViewById(R.id.btn_medical);
        ViewUtils.disableOverScroll((ScrollView) findViewById(R.id.sv_health));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each category button opens ExerciseListAty with "catg_id" set from a HealthyPointCatg
        // constant; for example, btn_sport passes HealthyPointCatg.SPORT.id.
        switch (v.getId()) {
            /**
             * 积分是什么？
             */
            case R.id.btn_point_instruction:
                // Opens the points-rule page at ServerConfig.pointsRuleUrl, titled with the
                // localised healthy_point_instruction string.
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
                intent = new Intent(context, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.FITNESS.id);
                startActivity(intent);
                break;
            /**
             * 运动
             */
            case R.id.btn_sport:
                intent = new Intent(context, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.SPORT.id);
                startActivity(intent);
                break;
            /**
             * 体检
             */
            case R.id.btn_health_examination:
                intent = new Intent(context, ExerciseListAty.class);
                intent.putExtra("catg_id", HealthyPointCatg.EXAMINATION.id);
                startActivity(intent);
                break;
            /**
             * 看病
             */
            case R.id.btn_medical:
                intent = new Intent(context, ExerciseListAty.class);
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
    public void onResume() {
        super.onResume();

        // 显示可用积分
        long unusedPoint = 0;
        // The local variable starts at 0 and takes the stored points only for a logged-in user, so
        // a logged-out user sees "0".
        if (null != userInfo && userInfo.isLoggedIn()) {
            unusedPoint = userInfo.getPoints();
        }
        // Concatenating with "" turns the long into its decimal text; for example, 120 is shown as
        // "120".
        pointView.setText("" + unusedPoint);

        // 按登录状态更新标题栏按钮
        if (null != userInfo && userInfo.isLoggedIn()) {
            // Running this on every resume keeps the scan button in step with a login or logout
            // made on another screen.
            widget.setRightVisible(true);
        } else {
            widget.setRightVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // context is this activity, the same object the receiver was registered on in onCreate.
        context.unregisterReceiver(loginReceiver);
    }
}
