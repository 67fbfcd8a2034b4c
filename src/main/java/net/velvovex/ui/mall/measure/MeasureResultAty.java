/*
 * Shows the insurance plan that matches the answers collected by the earlier measure screens.
 * onCreate reads area_id, age, marry, child, child_age and income from the intent extras and looks
 * up one row of the insurance table keyed on the last five. It turns the row's coded columns into
 * display text in a ResultData and records in hasData whether a row was found and read. initViews
 * then shows either the result scroll view or the no-data layout, and onCreate attaches click
 * listeners only to the views that branch looked up. onClick sends each tap to Hong Kong screens
 * or to main-screen tabs, depending on isHkMeasure.
 */
package net.velvovex.ui.mall.measure;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.AppBean;
import net.velvovex.db.DbHelper;
import net.velvovex.ui.HKInsuAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.actionbar.ActionBarHelper;
import net.velvovex.ui.mall.HKInsuCatgAty;
import net.velvovex.utils.Logger;
import net.velvovex.utils.NetworkUtil;
import net.velvovex.utils.ToastUtils;

/**
 * The result of measure.
 */
public class MeasureResultAty extends BaseActivity implements View.OnClickListener {
    private LinearLayout noDataLayout;
    private ScrollView dataScroll;
    private Button consultButton;
    private TextView proportionText, accidentText, healthText, investmentText,
            priorityText, orderThreeText, orderFourText, adviceText;
    private ImageView orderThreeIcon, orderFourIcon;
    private LinearLayout orderOneLayout, orderTwoLayout, orderThreeLayout,
            orderFourLayout, chooseInsuranceLayout;

    /**
     * Starts true in onCreate and is cleared when the query returns no row or any step of reading
     * the row throws. initViews and the listener setup both branch on it.
     */
    private boolean hasData;

    /**
     * Holds one looked-up row. proportion, investment, order and advice keep the raw column text,
     * while accident, health and priority already hold the display text chosen in onCreate.
     */
    private final class ResultData {
        public String proportion;
        public String accident;
        public String health;
        public String investment;
        public String priority;
        public String order;
        public String advice;
    }

    private ResultData result;
    /**
     * Set to 1 when the row's order column is "1" and to 2 otherwise, in initViews. onClick reads
     * it to decide which category the third and fourth order entries open.
     */
    private int orderType = 1;
    /**
     * Set from area_id in onCreate and used by onClick to pick between the Hong Kong screens and
     * the main-screen tabs.
     */
    private boolean isHkMeasure = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_measure_result);
        hasData = true;

        // A missing extras bundle is replaced by an empty one, so every getInt below falls back to
        // its default instead of failing on null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // An area_id of 1 selects the Hong Kong flow. Any other value, including the default 2
        // when the extra is absent, selects the main-screen flow.
        int area_id = bundle.getInt("area_id", 2);

        if (1 == area_id) {
            isHkMeasure = true;
        } else {
            isHkMeasure = false;
        }
        int age = bundle.getInt("age", 0);
        int marry = bundle.getInt("marry", 0);
        // Without an explicit default, getInt still returns 0 when the key is absent, the same as
        // the lines around it.
        int child = bundle.getInt("child");
        int childAge = bundle.getInt("child_age", 0);
        int income = bundle.getInt("income", 0);

        Logger.d("MeasureResultActivity", "isHKMeasure" + isHkMeasure + "age: "
                + age + "marry: " + marry + "child: " + child + "childAge: "
                + childAge + "income: " + income);

        // Column names and values are matched by position, so both arrays must keep the same
        // order.
        String[] columns = { "age", "marry", "child", "child_age", "income" };
        String cnd_age = String.valueOf(age);
        String cnd_marry = String.valueOf(marry);
        String cnd_child = String.valueOf(child);
        String cnd_child_age = String.valueOf(childAge);
        String cnd_income = String.valueOf(income);
        String[] values = { cnd_age, cnd_marry, cnd_child, cnd_child_age,
                cnd_income };

        DbHelper helper = new DbHelper(this);
        Cursor cursor = null;

        try {
            // Any exception from opening the database through the last column read lands in the
            // catch below, which switches the screen to the no-data layout.
            helper.initDatabase();
            helper.openDatabase();
            cursor = helper.query("insurance", columns, values);

            // An empty result means no plan exists for this combination of answers.
            if (cursor.getCount() == 0) {
                hasData = false;
            } else {
                result = new ResultData();

                String p = cursor.getString(cursor
                        .getColumnIndex("proportion"));
                result.proportion = p;

                String keyAccident = cursor.getString(cursor
                        .getColumnIndex("accident"));
                // parseInt throws on a null or non-numeric column, and the catch turns that into
                // the no-data screen.
                int accident = Integer.parseInt(keyAccident);
                String accidentCase;

                // Codes 1 to 5 and codes 6 to 10 are two separate series of amount ranges. Any
                // other code falls back to the code-2 label; for example, a stored "7" selects the
                // "40-75万" label.
                switch (accident) {
                case 1:
                    accidentCase = "30-80万";
                    break;
                case 2:
                    accidentCase = "80 - 150万";
                    break;
                case 3:
                    accidentCase = "150-300万";
                    break;
                case 4:
                    accidentCase = "300-1000万";
                    break;
                case 5:
                    accidentCase = "1000万以上";
                    break;
                case 6:
                    accidentCase = "15-40万";
                    break;
                case 7:
                    accidentCase = "40-75万";
                    break;
                case 8:
                    accidentCase = "75-150万";
                    break;
                case 9:
                    accidentCase = "150-500万";
                    break;
                case 10:
                    accidentCase = "500万以上";
                    break;

                default:
                    accidentCase = "80-150万";
                    break;
                }
                result.accident = accidentCase;

                String keyHealth = cursor.getString(cursor
                        .getColumnIndex("health"));
                int health = Integer.parseInt(keyHealth);
                String healthCase;
                // Codes 1 to 5 map to amount ranges, and any other code, such as 0, falls back to
                // the code-2 label.
                switch (health) {
                case 1:
                    healthCase = "15-40万";
                    break;
                case 2:
                    healthCase = "40-75万";
                    break;
                case 3:
                    healthCase = "75-150万";
                    break;
                case 4:
                    healthCase = "150-500万";
                    break;
                case 5:
                    healthCase = "500万以上";
                    break;

                default:
                    healthCase = "40-75万";
                    break;
                }
                result.health = healthCase;

                // Investment, order and advice stay as raw codes here and are interpreted in
                // initViews.
                String i = cursor.getString(cursor
                        .getColumnIndex("investment"));
                result.investment = i;

                String keyPriority = cursor.getString(cursor
                        .getColumnIndex("priority"));
                int priority = Integer.parseInt(keyPriority);
                String priorityCase;
                // Codes 1 to 10 each select a sentence on whose cover to arrange first. Any other
                // code reuses the code-3 text.
                switch (priority) {
                case 1:
                    priorityCase = "先本人后父母（为父母投保重疾或养老，以减轻未来自身负担）";
                    break;
                case 2:
                    priorityCase = "先是夫妻双方中的高收入者，先大人，后小孩";
                    break;
                case 3:
                    priorityCase = "夫妻双方中收入高者";
                    break;
                case 4:
                    priorityCase = "夫妻双方中收入高者，先家长后小孩";
                    break;
                case 5:
                    priorityCase = "先本人后父母";
                    break;
                case 6:
                    priorityCase = "先家长后子女";
                    break;
                case 7:
                    priorityCase = "完善夫妻的保障，在有能力情况下再考虑小孩";
                    break;
                case 8:
                    priorityCase = "完善自己的保障";
                    break;
                case 9:
                    priorityCase = "夫妻双方中收入高者，其次为小孩教育金";
                    break;
                case 10:
                    priorityCase = "夫妻 双方中保障缺乏者";
                    break;

                default:
                    priorityCase = "夫妻双方中收入高者";
                    break;
                }
                result.priority = priorityCase;

                String o = cursor.getString(cursor
                        .getColumnIndex("order"));
                result.order = o;

                String adv = cursor.getString(cursor
                        .getColumnIndex("advice"));
                result.advice = adv;
                cursor.close();
            }
        } catch (Exception e) {
            hasData = false;
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the cursor and the helper are released
            // whichever path was taken.
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }

        // Must run after the query, because initViews chooses which layout to show, and which
        // views to look up, from hasData and result.
        initViews();

        // Only the views looked up in the matching branch of initViews are assigned, so each
        // branch registers listeners on its own set and the views of the other branch stay null.
        if (hasData == true) {
            orderOneLayout.setOnClickListener(this);
            orderTwoLayout.setOnClickListener(this);
            orderThreeLayout.setOnClickListener(this);
            orderFourLayout.setOnClickListener(this);
            chooseInsuranceLayout.setOnClickListener(this);
        } else {
            consultButton.setOnClickListener(this);
        }
    }

    @Override
    protected final void initViews() {
        View actionbar = findViewById(R.id.ll_actionbar_root);
        actionBar = actionbar == null ? null : new ActionBarHelper(this);

        actionBar.setTitle(R.string.measure_result);
        noDataLayout = (LinearLayout) this.findViewById(R.id.no_dataRL);
        dataScroll = (ScrollView) this.findViewById(R.id.have_dataSV);

        // Both conditions are checked, so the result views are filled only when a ResultData
        // actually exists.
        if (hasData == true && result != null) {
            // have result
            dataScroll.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            proportionText = (TextView) this.findViewById(R.id.proportionTV);
            accidentText = (TextView) this.findViewById(R.id.accidentTV);
            healthText = (TextView) this.findViewById(R.id.healthTV);
            investmentText = (TextView) this.findViewById(R.id.investmentTV);
            priorityText = (TextView) this.findViewById(R.id.priorityTV);

            orderThreeText = (TextView) this.findViewById(R.id.order_threeTV);
            orderFourText = (TextView) this.findViewById(R.id.order_fourTV);
            adviceText = (TextView) this.findViewById(R.id.adviceTV);

            orderThreeIcon = (ImageView) this.findViewById(R.id.order_threeIV);
            orderFourIcon = (ImageView) this.findViewById(R.id.order_fourIV);

            orderOneLayout = (LinearLayout) this.findViewById(R.id.order_oneLL);
            orderTwoLayout = (LinearLayout) this.findViewById(R.id.order_twoLL);
            orderThreeLayout = (LinearLayout) this
                    .findViewById(R.id.order_threeLL);
            orderFourLayout = (LinearLayout) this
                    .findViewById(R.id.order_fourLL);
            chooseInsuranceLayout = (LinearLayout) this
                    .findViewById(R.id.choose_insuranceBtn);

            // proportion is shown as a percentage of annual income; for example, a stored "10"
            // produces a sentence ending in 10%.
            proportionText.setText("建议占年收入的比例控制在" + result.proportion
                    + "%以内为宜。");
            accidentText.setText("意外保障是最基本的保障，建议配置额度是" + result.accident + "；");
            healthText.setText("现代社会生态环境越来越恶劣、食品安全令人担忧等等，健康保障建议配置"
                    + "的额度在" + result.health + "为宜；");
            // An investment code of "1" means no pension or investment advice is given. Codes 2 to
            // 4 pick the pension target range, and any other value uses the code-2 range.
            if ("1".equals(result.investment)) {
                investmentText.setText("根据您此时的情况，可暂不考虑养老和投资方面的保障。");
            } else {
                String q5;
                switch (Integer.parseInt(result.investment)) {
                case 2:
                    q5 = "300-600万";
                    break;
                case 3:
                    q5 = "600-2000万";
                    break;
                case 4:
                    q5 = "2000万以上";
                    break;
                default:
                    q5 = "300-600万";
                    break;
                }
                investmentText.setText("为保证未来养老生活品质，建议从现在开始准备养老金，通过保险等理财工具，配置到退休时能领到的额度在"
                        + q5 + "较为理想。");
            }
            priorityText.setText("建议" + result.priority + "。");
            // An order of "1" keeps the layout's default third and fourth entries. Any other value
            // swaps in the life-insurance and financial-insurance icons and labels and sets
            // orderType to 2, so onClick swaps their categories to match.
            if (("1").equals(result.order)) {
                orderType = 1;
            } else {
                orderType = 2;
                orderThreeIcon.setImageResource(R.drawable.ic_measure_old);
                orderFourIcon.setImageResource(R.drawable.ic_measure_investment);
                orderThreeText.setText(getResources().getString(
                        R.string.life_insurance));
                orderFourText.setText(getResources().getString(
                        R.string.financial_insurance));

            }
            // Advice codes 1 to 15 pick the matching advice string resource, and any other code
            // shows advice01.
            switch (Integer.parseInt(result.advice)) {
            case 1:
                adviceText.setText(getResources().getString(R.string.advice01));
                break;
            case 2:
                adviceText.setText(getResources().getString(R.string.advice02));
                break;
            case 3:
                adviceText.setText(getResources().getString(R.string.advice03));
                break;
            case 4:
                adviceText.setText(getResources().getString(R.string.advice04));
                break;
            case 5:
                adviceText.setText(getResources().getString(R.string.advice05));
                break;
            case 6:
                adviceText.setText(getResources().getString(R.string.advice06));
                break;
            case 7:
                adviceText.setText(getResources().getString(R.string.advice07));
                break;
            case 8:
                adviceText.setText(getResources().getString(R.string.advice08));
                break;
            case 9:
                adviceText.setText(getResources().getString(R.string.advice09));
                break;
            case 10:
                adviceText.setText(getResources().getString(R.string.advice10));
                break;
            case 11:
                adviceText.setText(getResources().getString(R.string.advice11));
                break;
            case 12:
                adviceText.setText(getResources().getString(R.string.advice12));
                break;
            case 13:
                adviceText.setText(getResources().getString(R.string.advice13));
                break;
            case 14:
                adviceText.setText(getResources().getString(R.string.advice14));
                break;
            case 15:
                adviceText.setText(getResources().getString(R.string.advice15));
                break;

            default:
                adviceText.setText(getResources().getString(R.string.advice01));
                break;
            }
        } else {
            // do not have result
            dataScroll.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            // Only the consult button is looked up here, since it is the one view of the no-data
            // layout that onCreate wires up.
            consultButton = (Button) this.findViewById(R.id.go_find_consultBtn);
        }
    }

    @Override
    public void onClick(View view) {
        // In the Hong Kong flow, one intent to the Hong Kong category screen is built up front.
        // Each order entry adds CLICK_TYPE 1 and its own categry extra to that intent.
        if (isHkMeasure) {
            Intent intent = new Intent(this, HKInsuCatgAty.class);
            switch (view.getId()) {
            case R.id.go_find_consultBtn:
                // The CLEAR_TOP and SINGLE_TOP pair brings back an existing Hong Kong home
                // instance and removes the screens above it, instead of stacking a new one.
                // Position 2 is sent for the consult button and position 1 for choose insurance,
                // and then this screen closes.
                Intent homeIntent = new Intent(this, HKInsuAty.class);
                homeIntent.putExtra("position", 2);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homeIntent);
                closeActivity(this);
                break;
            case R.id.order_oneLL:
                // A category screen opens only when the network is available; otherwise a toast is
                // shown and nothing starts.
                if (NetworkUtil.isAvailable()) {
                    intent.putExtra("CLICK_TYPE", 1);
                    intent.putExtra("categry", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.network_useless);
                }
                break;
            case R.id.order_twoLL:
                if (NetworkUtil.isAvailable()) {
                    intent.putExtra("CLICK_TYPE", 1);
                    intent.putExtra("categry", 3);
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.network_useless);
                }
                break;
            case R.id.order_threeLL:
                if (NetworkUtil.isAvailable()) {
                    intent.putExtra("CLICK_TYPE", 1);
                    // Categories 5 and 4 trade places between the third and fourth entries,
                    // matching the icon and label swap in initViews. With orderType 1 the third
                    // entry opens 5 and the fourth opens 4; with orderType 2 it is the reverse.
                    if (orderType == 1) {
                        intent.putExtra("categry", 5);
                    } else if (orderType == 2) {
                        intent.putExtra("categry", 4);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.network_useless);
                }
                break;
            case R.id.order_fourLL:
                if (NetworkUtil.isAvailable()) {
                    intent.putExtra("CLICK_TYPE", 1);
                    if (orderType == 1) {
                        intent.putExtra("categry", 4);
                    } else if (orderType == 2) {
                        intent.putExtra("categry", 5);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.network_useless);
                }
                break;
            case R.id.choose_insuranceBtn:
                Intent intent2 = new Intent(this, HKInsuAty.class);
                intent2.putExtra("position", 1);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                closeActivity(this);
                break;
            }
        } else {
            // Outside the Hong Kong flow, only the consult and choose-insurance taps are handled.
            // Each opens the main screen on the consult or mall tab through tab_pos and then
            // closes this screen; taps on the order entries do nothing here.
            switch (view.getId()) {
            case R.id.go_find_consultBtn:
                Intent homeIntent = new Intent(this, MainAty.class);
                homeIntent.putExtra("tab_pos", AppBean.MainTab.CONSULT.id);
                startActivity(homeIntent);
                closeActivity(this);
                break;
            case R.id.choose_insuranceBtn:
                Intent intent = new Intent(this, MainAty.class);
                intent.putExtra("tab_pos", AppBean.MainTab.MALL.id);
                startActivity(intent);
                closeActivity(this);
                break;
            }
        }
    }
}
