package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import net.velvovex.bean.CityBean;
import net.velvovex.ui.social.EduFundMeasureAty;
import net.velvovex.ui.social.OldFundMeasureAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the social tab's two calculators (jobs 20 and 21). Expected pensions are worked
 * out by hand from the formula: n = retire - age, g = 1.05^n,
 * account = salary * 0.08 * 12 * (g - 1) / 0.05 + balance, paid over 195 (retire 50), 170 (55) or
 * 139 months; base = (salary * g + cityAverage) / 2 * (retire - 25)%; pension = account / months +
 * base, rounded half-up to 2 places; it beats 20/40/60/80/90% of people by
 * pension / (cityAverage * g / 2) below 0.4/0.6/0.8/0.9/above.
 */
public class CalculatorRulesTest extends AppTestCase {

	// Retire age picks the months: 50 -> 195, 55 -> 170. Default city 广东 (average 4827).
	@Test
	public void pensionDependsOnTheRetireAge() {
		// n 10, g 1.628895: account 96598.21 / 195 = 495.38; base (13031.16 + 4827) / 2 * 25% = 2232.27.
		OldFundMeasureAty calc = pension("40", "8000", "0", "50");
		assertResult(calc, "2727.65", 60, "亮瞎眼了", "伦家真的不是要炫耀啦"); // 2727.65 / 3931.34 = 0.69

		// n 15, g 2.078928: account 165723.37 / 170 = 974.84; base (16631.42 + 4827) / 2 * 30% = 3218.76.
		calc = pension("40", "8000", "0", "55");
		assertResult(calc, "4193.61", 80, "太激动了", "即将成为高富帅走向人生巅峰"); // 4193.61 / 5017.49 = 0.84
	}

	// The city average comes from average_salary.json by the city's province; unknown -> 5000.
	@Test
	public void pensionUsesTheCityAverageSalary() {
		// 北京 as the city picker's hot city saves it: average 7086.
		saveCity(new CityBean(110000, "北京", 110100, "北京市", "B", "beijing"));
		// n 20, g 2.653298: account 3000 * 0.96 * 1.653298 / 0.05 + 10000 = 105229.95 / 139 = 757.05;
		// base (7959.89 + 7086) / 2 * 35% = 2633.03; ratio 3390.08 / 9400.63 = 0.36.
		assertResult(pension("40", "3000", "10000", "60"), "3390.08", 20, "Duang一下看到", "差点被全国人民秒掉");

		// A city picked from the list carries no province name: the default 5000 is used.
		saveCity(new CityBean(0, "", 310100, "上海市", "S", "shanghai"));
		// base (7959.89 + 5000) / 2 * 35% = 2267.98; ratio 3025.03 / 6633.25 = 0.46.
		assertResult(pension("40", "3000", "10000", "60"), "3025.03", 40, "我不想说", "拖祖国后腿了");
	}

	// Empty or impossible inputs end in the app's message, and no result is shown.
	@Test
	public void pensionRefusesEmptyOrImpossibleInput() {
		OldFundMeasureAty calc = open(OldFundMeasureAty.class);
		confirm(calc);
		assertRefused(calc, str(R.string.age_empty));
		type(calc, R.id.et_old_fund_age, "60");
		confirm(calc);
		assertRefused(calc, "亲，这个年龄已经在领养老金啦！\n祝您晚年幸福！");
		type(calc, R.id.et_old_fund_age, "52");
		confirm(calc);
		assertRefused(calc, str(R.string.month_average_salary_empty));
		type(calc, R.id.et_old_fund_salary, "6000");
		confirm(calc);
		assertRefused(calc, str(R.string.retire_age_empty));
		pickRetireAge(calc, "50");
		confirm(calc);
		assertRefused(calc, str(R.string.old_fund_balance_empty));
		type(calc, R.id.et_old_fund_balance, "0");
		confirm(calc);
		assertRefused(calc, "亲，你这是要逆天的节奏啊！\n计划退休年龄要大于当前年龄哦！");
		// Without a result the share button does nothing.
		calc.findViewById(R.id.btn_actionbar_right).performClick();
		assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
	}

	// The plan's recommendations follow the child's age bracket (the income is only shown).
	@Test
	public void educationPlanFollowsTheChildsAge() {
		EduFundMeasureAty plan = open(EduFundMeasureAty.class);
		planFor(plan, "0~3", "100+");
		assertEquals("100+", text(plan, R.id.result_income_tv));
		assertEquals(str(R.string.edu_fund_recommend_1), text(plan, R.id.result_recommend_tv));
		assertEquals(Arrays.asList("教育基金：", "8~10", "万", "重疾保险：", "30", "万", "医疗保险：", "1", "万"),
				rows(plan));
		assertEquals("10%~15%", text(plan, R.id.result_config_suggest_5_tv));

		// Back returns to the questions; a new choice gives a new plan.
		plan.onBackPressed();
		assertEquals(View.VISIBLE, plan.findViewById(R.id.education_fund_question_ll).getVisibility());
		assertEquals(View.GONE, plan.findViewById(R.id.education_fund_result_sv).getVisibility());
		planFor(plan, "16~18", null);
		assertEquals(str(R.string.edu_fund_recommend_5), text(plan, R.id.result_recommend_tv));
		assertEquals(Arrays.asList("重疾保险：", "30~50", "万", "意外保险：", "10", "万", "医疗保险：", "1", "万",
				"教育基金：", "20~25", "万"), rows(plan));
		assertEquals("20%~25%", text(plan, R.id.result_config_suggest_5_tv));

		plan.onBackPressed();
		planFor(plan, "19~22", null);
		assertEquals(str(R.string.edu_fund_recommend_6), text(plan, R.id.result_recommend_tv));
		assertTrue(rows(plan).contains("留学基金："));
		assertEquals("因人而异", text(plan, R.id.result_config_suggest_5_tv));
		plan.onBackPressed();
		plan.onBackPressed();
		assertTrue(plan.isFinishing());
	}

	// The plan needs the child's age, then the income; the cancel button keeps the choice.
	@Test
	public void educationPlanNeedsAgeAndIncome() {
		EduFundMeasureAty plan = open(EduFundMeasureAty.class);
		plan.findViewById(R.id.btn_education_fund_confirm).performClick();
		assertEquals("小孩年龄不能为空！", ShadowToast.getTextOfLatestToast());
		plan.findViewById(R.id.education_fund_retire_age_text).performClick();
		pick("4~6");
		plan.findViewById(R.id.education_fund_retire_age_text).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1f, plan.getWindow().getAttributes().alpha, 0f);
		assertEquals("4~6", text(plan, R.id.education_fund_retire_age_text));
		plan.findViewById(R.id.btn_education_fund_confirm).performClick();
		assertEquals("收入不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, plan.findViewById(R.id.education_fund_question_ll).getVisibility());
		assertEquals(View.GONE, plan.findViewById(R.id.education_fund_result_sv).getVisibility());
	}

	// Helpers --------------------------------------------------------------------------------

	/** The screen as the guide item (or the browser's flow button) starts it. */
	private static <T extends android.app.Activity> T open(Class<T> cls) {
		return Host.launch(cls, new Intent(app(), cls));
	}

	/** The city as the city picker saves it. */
	private static void saveCity(CityBean city) {
		AppManager.getInstance().getPrefs().putString("selected_city", new Gson().toJson(city));
	}

	/** A new calculator with the inputs typed and the retire age picked, confirmed. */
	private static OldFundMeasureAty pension(String age, String salary, String balance, String retire) {
		OldFundMeasureAty calc = open(OldFundMeasureAty.class);
		type(calc, R.id.et_old_fund_age, age);
		type(calc, R.id.et_old_fund_salary, salary);
		type(calc, R.id.et_old_fund_balance, balance);
		pickRetireAge(calc, retire);
		confirm(calc);
		return calc;
	}

	private static void assertResult(OldFundMeasureAty calc, String pension, int beaten, String top, String describe) {
		assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_old_fund_result).getVisibility());
		assertEquals(pension, text(calc, R.id.tv_old_fund));
		assertEquals("击败了" + beaten + "%的人！", text(calc, R.id.tv_old_fund_result_precent));
		assertEquals(top, text(calc, R.id.tv_old_fund_result_top));
		assertEquals(describe, text(calc, R.id.tv_old_fund_result_first_describe));
	}

	private static void assertRefused(OldFundMeasureAty calc, String message) {
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, calc.findViewById(R.id.ll_old_fund_result).getVisibility());
		assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_old_fund_question).getVisibility());
	}

	private static void confirm(OldFundMeasureAty calc) {
		calc.findViewById(R.id.btn_old_fund_confirm).performClick();
	}

	private static void pickRetireAge(OldFundMeasureAty calc, String age) {
		calc.findViewById(R.id.tv_old_fund_retire_age).performClick();
		ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Host.texts(row).contains(age)) {
				list.performItemClick(row, i, i);
			}
		}
		assertEquals(age, text(calc, R.id.tv_old_fund_retire_age));
	}

	/** Picks the child's age (and the income unless null), then confirms. */
	private static void planFor(EduFundMeasureAty plan, String age, String income) {
		plan.findViewById(R.id.education_fund_retire_age_text).performClick();
		pick(age);
		if (income != null) {
			plan.findViewById(R.id.annual_income_text).performClick();
			pick(income);
		}
		plan.findViewById(R.id.btn_education_fund_confirm).performClick();
		assertEquals(View.VISIBLE, plan.findViewById(R.id.education_fund_result_sv).getVisibility());
		assertEquals(age, text(plan, R.id.result_age_tv));
	}

	/** Taps the option of the shown option sheet. */
	private static void pick(String option) {
		ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.poi_pop_phone_call_lv);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Host.texts(row).contains(option)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	/** The texts of the recommendation rows, in order. */
	private static List<String> rows(EduFundMeasureAty plan) {
		return rows((ListView) plan.findViewById(R.id.result_lv));
	}
}
