/*
 * Asks for a child's age band and an annual income band, each picked from a bottom popup list, and
 * on confirm swaps the question layout for a result panel of fixed suggestions. onSetup binds the
 * views and click targets once the layout is inflated, and onClick routes every tap by view id.
 * Both popups share the phoneCallPopup field and the window dimming done by setBackgroundAlpha.
 * They hand this activity and their options array to separate listener classes for item picks,
 * cancel and dismiss. Confirm reads ageIndex and incomeIndex, where -1 means nothing chosen, and
 * only ageIndex decides which rows and saving rate appear; the income band is only echoed back.
 * Back returns from the result panel to the questions before it closes the screen.
 */
package net.velvovex.ui.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.AppBean;
import net.velvovex.util.ToastUtil;
import net.velvovex.ui.MainAty;
import net.velvovex.widget.SimpleListView;
import net.velvovex.widget.ActionBarHelper;

/*
 * 教育基金测算储蓄目标
 */
public class EduFundMeasureAty extends BaseActivity implements View.OnClickListener {

    /**
     * This activity itself, kept as a field so the inflaters, adapters and Activity casts below
     * all share one reference.
     */
    private Context context = this;

    /**
     * 收入选项
     **/
    private String[] incomeOptions;

    /**
     * 小孩年龄选项
     **/
    private String[] ageOptions;

    /** 年龄列表value的key **/
    private String ageKey = "age";
    /** 收入列表value的key **/
    private String incomeKey = "income";

    /** 年龄列表item的位置 **/
    int ageIndex = -1;
    /** 收入列表item的位置 **/
    int incomeIndex = -1;

    /** 选项弹窗 **/
    PopupWindow phoneCallPopup;

    /** 小孩年龄 **/
    TextView retireAgeText;

    /** 年收入 **/
    TextView annualIncomeText;

    /** 提问布局 **/
    private LinearLayout questionLayout;

    /** 结果显示界面 **/
    private ScrollView resultScroll;

    /** 适合年龄文本框 **/
    private TextView resultAgeText;

    /** 收入范围文本框 **/
    private TextView resultIncomeText;

    /** 建议配置 **/
    private TextView resultRecommendText;

    /** 配置建议列表 **/
    private SimpleListView resultListView;

    /** 储蓄建议 **/
    private TextView resultSuggestText;

    /**
     * setContentView must run before onSetup, because onSetup looks up every view by id in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_education_fund_measure);
        onSetup();
    }

    /**
     * Caches the question and result views and registers this activity as click listener on the
     * age field, income field, confirm button and insurance link; onClick tells these four apart
     * by id.
     */
    @Override
    protected final void onSetup() {
        super.onSetup();

        widget = (findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
                this) : null);
        widget.setTitle(getResources().getString(R.string.education_fund_measure_title));

        Button confirmBtn = (Button) findViewById(R.id.btn_education_fund_confirm);
        confirmBtn.setOnClickListener(this);

        retireAgeText = (TextView) findViewById(R.id.education_fund_retire_age_text);
        retireAgeText.setOnClickListener(this);

        annualIncomeText = (TextView) findViewById(R.id.annual_income_text);
        annualIncomeText.setOnClickListener(this);

        questionLayout = (LinearLayout) findViewById(R.id.education_fund_question_ll);
        resultScroll = (ScrollView) findViewById(R.id.education_fund_result_sv);
        resultRecommendText = (TextView) findViewById(R.id.result_recommend_tv);
        resultListView = (SimpleListView) findViewById(R.id.result_lv);
        resultSuggestText = (TextView) findViewById(R.id.result_config_suggest_5_tv);
        resultAgeText = (TextView) findViewById(R.id.result_age_tv);
        resultIncomeText = (TextView) findViewById(R.id.result_income_tv);
        
        TextView toInsuranceTv = (TextView) findViewById(R.id.to_insurance_tv);
        toInsuranceTv.setOnClickListener(this);
    }

    /******* 界面点击事件 *********/

    @Override
    public void onClick(View view) {

        // Each case matches one of the four ids registered in onSetup; with no default branch, any
        // other id does nothing.
        switch (view.getId()) {

            // 选择年纪
            case R.id.education_fund_retire_age_text: {

                // The age options are rebuilt on every tap and stored in ageOptions, which confirm
                // later indexes with ageIndex. Their order must match the result switch below:
                // index 0 is 0~3 and index 5 is 19~22.
                ageOptions = new String[] { "0~3", "4~6", "7~12", "13~15", "16~18", "19~22" };
                final String[] ages = ageOptions;

                LayoutInflater inflaterSec = LayoutInflater.from(context);
                // Reuses the shared pop_phone_call layout; its title view is hidden so only the
                // option list and the cancel button show.
                View popupWindow = inflaterSec.inflate(R.layout.pop_phone_call, null);
                Button closeSecBtn = (Button) popupWindow.findViewById(R.id.btn_cancel);
                // The cancel listener receives this activity rather than the popup, so it has to
                // reach the popup through the phoneCallPopup field.
                closeSecBtn.setOnClickListener(new EduFundCancelClickListener(this));
                TextView title = (TextView) popupWindow.findViewById(R.id.mServerLogin);
                title.setVisibility(View.GONE);

                // One map per option, all under ageKey, which SimpleAdapter binds to
                // pop_phone_text in each pop_bottom_item row; six options give six rows.
                List<Map<String, String>> items = new ArrayList<Map<String, String>>();
                for (int i = 0; i < ages.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(ageKey, ages[i]);
                    items.add(map);
                }

                SimpleAdapter simpleAdapter =
                        new SimpleAdapter(context, items, R.layout.pop_bottom_item,
                                new String[] { ageKey }, new int[] { R.id.pop_phone_text });

                ListView listView = (ListView) popupWindow.findViewById(R.id.poi_pop_phone_call_lv);
                listView.setAdapter(simpleAdapter);
                // Rows were added in array order, so a tapped row position equals an index into
                // ages, which this listener also receives.
                listView.setOnItemClickListener(new EduFundSecondItemSelectListener(this, ages));

                // MATCH_PARENT width with WRAP_CONTENT height gives a full-width sheet as tall as
                // its list.
                phoneCallPopup = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                // Outside touch and focus let a tap outside or the back key close the popup; on
                // older Android versions PopupWindow dismisses on outside touch only when it has a
                // background drawable, which is set just below.
                phoneCallPopup.setOutsideTouchable(true);
                phoneCallPopup.setFocusable(true);
                phoneCallPopup.setContentView(popupWindow);

                ColorDrawable dw = new ColorDrawable(0x22000000);
                phoneCallPopup.setBackgroundDrawable(dw);
                // Dims the whole activity window to half opacity while the popup shows; the
                // dismiss listener set next receives this activity.
                setBackgroundAlpha(0.5f);

                phoneCallPopup.setOnDismissListener(new EduFundSecondPopupDismissListener(this));
                // showAtLocation uses the given view only to find its window, so anchoring the age
                // popup to annual_income_text still places it at the bottom of the window with
                // zero offsets.
                phoneCallPopup.showAtLocation((View) ((Activity) context).findViewById(R.id.annual_income_text), Gravity.BOTTOM,
                        0, 0);

                break;
            }
            case R.id.annual_income_text:

                // Five income bands, rebuilt on each tap like the ages and kept in incomeOptions
                // so confirm can index them with incomeIndex.
                incomeOptions = new String[] { "3~8", "9~15", "16~30", "31~100", "100+" };
                final String[] answers = incomeOptions;
                // Unlike the age case, the popup construction for incomes lives in
                // showOptionsPopup.
                showOptionsPopup(answers);

                break;

            case R.id.btn_education_fund_confirm:

                // -1 is the initial value of both indices and means no option has been picked. Age
                // is checked first, and each missing choice shows a toast and leaves before the
                // layout changes.
                if (ageIndex == -1) {
                    ToastUtil.show(this, "小孩年龄不能为空！");
                    break;
                }

                if (incomeIndex == -1) {
                    ToastUtil.show(this, "收入不能为空！");
                    break;
                }

                // In this class only this line hides the questions, and onBackPressed relies on
                // that GONE state to know the result panel is showing.
                questionLayout.setVisibility(View.GONE);

                // 根据选择的值显示结果
                resultAgeText.setText(ageOptions[ageIndex]);
                resultIncomeText.setText(incomeOptions[incomeIndex]);

                // Only the age band chooses the result: each case sets a recommendation string,
                // builds its own rows and sets a saving rate text.
                switch (ageIndex) {
                    // Age 0~3 gives three rows (education fund 8~10, critical illness 30, medical
                    // 1, all in 万) and a saving rate of 10%~15%.
                    case 0:

                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_1));

                        // Each row is a map with item1 as the label, item2 as the amount and item3
                        // as the unit. The adapter binds these keys to item_text_1, item_text_2
                        // and item_text_3 in that order, and rows appear in insertion order.
                        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
                        Map<String, String> itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "教育基金：");
                        itemMap.put("item2", "8~10");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        // A fresh adapter replaces any earlier one on resultListView, so
                        // confirming again after going back shows only the new rows.
                        SimpleAdapter simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);
                        // The saving suggestion is a fixed text per age band; nothing here is
                        // computed from income.
                        resultSuggestText.setText("10%~15%");

                        break;
                    // Age 4~6 adds an accident insurance row of 10 万 and raises the education fund
                    // to 10~15 万; the saving rate is 10%~20%.
                    case 1:

                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_2));

                        // items, itemMap and simpleAdapter were declared in case 0 and are reused
                        // here, because all cases of a Java switch share one scope; they are
                        // reassigned, not redeclared.
                        items = new ArrayList<Map<String, String>>();
                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "教育基金：");
                        itemMap.put("item2", "10~15");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "意外保险：");
                        itemMap.put("item2", "10");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);
                        resultSuggestText.setText("10%~20%");

                        break;
                    // Age 7~12 keeps the same four rows as case 1, with the education fund raised
                    // to 15~20 万; the saving rate stays 10%~20%.
                    case 2:

                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_3));

                        items = new ArrayList<Map<String, String>>();
                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "教育基金：");
                        itemMap.put("item2", "15~20");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "意外保险：");
                        itemMap.put("item2", "10");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);
                        resultSuggestText.setText("10%~20%");

                        break;
                    // Age 13~15 has rows identical to case 2; only the recommendation string and
                    // the 15%~20% saving rate differ.
                    case 3:

                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_4));

                        items = new ArrayList<Map<String, String>>();
                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "教育基金：");
                        itemMap.put("item2", "15~20");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "意外保险：");
                        itemMap.put("item2", "10");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);
                        resultSuggestText.setText("15%~20%");

                        break;
                    // Age 16~18 lists critical illness first at 30~50 万 and puts the education
                    // fund last at 20~25 万; the saving rate is 20%~25%.
                    case 4:

                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_5));

                        items = new ArrayList<Map<String, String>>();
                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30~50");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "意外保险：");
                        itemMap.put("item2", "10");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "教育基金：");
                        itemMap.put("item2", "20~25");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);

                        resultSuggestText.setText("20%~25%");

                        break;
                    // Age 19~22 swaps the education fund for a study-abroad fund of 50~100 万 and
                    // raises medical to 1~2 万. Its saving rate is a text rather than a percentage
                    // range.
                    case 5:
                        resultRecommendText.setText(context.getResources().getString(
                                R.string.edu_fund_recommend_6));

                        items = new ArrayList<Map<String, String>>();
                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "意外保险：");
                        itemMap.put("item2", "30~50");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "医疗保险：");
                        itemMap.put("item2", "1~2");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "留学基金：");
                        itemMap.put("item2", "50~100");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        itemMap = new HashMap<String, String>();
                        itemMap.put("item1", "重疾保险：");
                        itemMap.put("item2", "30~50");
                        itemMap.put("item3", "万");
                        items.add(itemMap);

                        simpleAdapter = new SimpleAdapter(context, items,
                                R.layout.result_config_suggest_item, new String[] { "item1",
                                        "item2", "item3" }, new int[] { R.id.item_text_1,
                                        R.id.item_text_2, R.id.item_text_3 });
                        resultListView.setAdapter(simpleAdapter);
                        resultSuggestText.setText("因人而异");
                        break;
                }

                // Reached only after both indices passed the checks above, so the result panel
                // never shows an empty selection.
                resultScroll.setVisibility(View.VISIBLE);

                break;

            // Opens MainAty with tab_pos set to the MALL tab id, then finishes this screen so that
            // back from there does not return here.
            case R.id.to_insurance_tv: {

                Intent intent = new Intent(EduFundMeasureAty.this, MainAty.class);
                intent.putExtra("tab_pos", AppBean.MainTab.MALL.id);
                startActivity(intent);
                finish();
                break;
            }
        }

    }

    /******* 收入列表 *********/
    @SuppressLint("InflateParams")
    private void showOptionsPopup(final String[] options) {

        // Builds the income popup the same way the age popup is built in onClick, but with
        // incomeKey and its own cancel, select and dismiss listener classes. options is the
        // incomeOptions array, so row positions match indices into it.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, which the InflateParams suppression on this method covers;
        // the PopupWindow constructor below supplies the size instead.
        View popupWindow = inflater.inflate(R.layout.pop_phone_call, null);
        Button closeBtn = (Button) popupWindow.findViewById(R.id.btn_cancel);
        closeBtn.setOnClickListener(new EduFundDismissClickListener(this));
        TextView title = (TextView) popupWindow.findViewById(R.id.mServerLogin);
        title.setVisibility(View.GONE);

        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        for (int i = 0; i < options.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(incomeKey, options[i]);
            items.add(map);
        }

        SimpleAdapter simpleAdapter =
                new SimpleAdapter(context, items, R.layout.pop_bottom_item,
                        new String[] { incomeKey }, new int[] { R.id.pop_phone_text });

        ListView listView = (ListView) popupWindow.findViewById(R.id.poi_pop_phone_call_lv);
        listView.setAdapter(simpleAdapter);
        // The item listener gets the same options array the rows were built from, in the same
        // order.
        listView.setOnItemClickListener(new EduFundItemSelectListener(this, options));

        phoneCallPopup = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        phoneCallPopup.setOutsideTouchable(true);
        phoneCallPopup.setFocusable(true);
        phoneCallPopup.setContentView(popupWindow);

        ColorDrawable dw = new ColorDrawable(0x22000000);
        phoneCallPopup.setBackgroundDrawable(dw);
        setBackgroundAlpha(0.5f);

        phoneCallPopup.setOnDismissListener(new EduFundPopupDismissListener(this));
        // Anchored to annual_income_text only to find the window; the popup appears at its bottom
        // edge.
        phoneCallPopup.showAtLocation((View) ((Activity) context).findViewById(R.id.annual_income_text),
                Gravity.BOTTOM, 0, 0);

    }

    /**
     * 设置屏幕的背景透明度
     * 
     * @param bgAlpha 透明度
     */
    void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, 1 being opaque and 0 transparent. The edited
        // attributes are written back with setAttributes; the popups pass 0.5f as they open.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // questionLayout is GONE only after a successful confirm, so back first hides the result
        // and restores the questions, and only back from the question view closes the activity.
        // The chosen indices are left as they were, so confirm can be pressed again at once.
        if (questionLayout.getVisibility() == View.GONE) {
            resultScroll.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}
