/*
 * Estimates a monthly pension from current age, salary, planned retirement age and current account
 * balance, then shows a ranked result screen with a share option. onCreate calls onSetup to bind
 * the views and action bar, then loads the retire-age options, the per-city average salary JSON
 * from assets and the saved city. A confirm tap runs checkInputAndCalculate, which fills
 * oldFundAmount and balanceRatio. onClick then picks a tier from balanceRatio, fills the result
 * views through showResult and builds the share popup. resultShown decides whether back returns to
 * the question form or finishes the activity.
 */
package net.velvovex.ui.social;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.util.AppUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.DropDownPopup;
import net.velvovex.widget.SharePopup;

import org.json.JSONException;
import org.json.JSONObject;

public class OldFundMeasureAty extends BaseActivity implements View.OnClickListener{
	LinearLayout parentLayout;
	/**
	 * Option labels for the retirement age, read from the retire_age array; the chosen label is
	 * parsed as an integer in checkInputAndCalculate, so each label must be a plain number.
	 */
	List<String> retireAgeOptions;
	/**
	 * Popup window taken from shareDialog after each confirmed result.
	 */
	PopupWindow sharePopup;
	SharePopup  shareDialog;
	TextView retireAgeText;
	private LinearLayout questionLayout;
	private LinearLayout resultLayout;
	private TextView firstDescribeText;
	private TextView secondDescribeText;
	private TextView oldFundText;
	private TextView resultTopText;
	private TextView resultPercentText;
	private EditText ageEdit;
	private EditText salaryEdit;
	private EditText balanceEdit;
	private Button confirmButton;
	private DropDownPopup retireAgePopup;
	/**
	 * True while the result layout is visible; onBackPressed uses it to go back to the form
	 * instead of finishing.
	 */
	private boolean resultShown;
	private String shareText;
	/**
	 * Estimated monthly pension, rounded half-up to two decimals, written by
	 * checkInputAndCalculate and displayed by onClick.
	 */
	private double oldFundAmount;
	private String salaryJson;//市平均工资
	private CityBean selectedCity;//选择城市
	private double balanceRatio;//养老金/(增长后的平均工资*50%)
	private String shareUrl;
	private String appName;
	/**
	 * Fallback city average salary, used when the JSON cannot be parsed or gives no positive value
	 * for the city.
	 */
	private int defaultSalary;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_old_fund_measure);
		onSetup();
		List<String> list = new ArrayList<String>();
		
		retireAgeOptions = Arrays.asList(AppInit.getAppContext().getResources().getStringArray(R.array.retire_age));
		salaryJson = AppUtils.readAssetText(this, "average_salary.json");
		
		// The saved city defaults to "{}", which Gson turns into a CityBean with unset fields; the
		// null check covers a stored value that Gson parses to null.
		String cityString = AppManager.getInstance().getPrefs().getString("selected_city", "{}");
		selectedCity = new Gson().fromJson(cityString, CityBean.class);
		if(null == selectedCity){
			selectedCity = new CityBean();
		}
		defaultSalary = 5000;
		
		shareUrl = ServerConfig.inviteUrl;
		appName = getResources().getString(R.string.app_name);
		
		widget.setLeftClickListener(new BackClickListener());
		
		// Start on the question form; the result layout only appears after a successful confirm.
		questionLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		
		retireAgeText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = findViewById(R.id.ll_actionbar_root) != null ?
			new ActionBarHelper(this) :
			null;

		widget.setTitle(getResources().getString(R.string.old_fund_measure));
		widget.setLeftClickListener(new BackClickListener());
		widget.setRightIcon(R.drawable.btn_browser_share_selector);
		// The share icon click goes to ShowPopupClickListener, which does nothing until a result
		// has built shareDialog.
		widget.setRightClickListener(new ShowPopupClickListener());
		
		questionLayout = (LinearLayout) findViewById(R.id.ll_old_fund_question);
		ageEdit = (EditText) findViewById(R.id.et_old_fund_age);
		salaryEdit = (EditText) findViewById(R.id.et_old_fund_salary);
		retireAgeText = (TextView) findViewById(R.id.tv_old_fund_retire_age);
		balanceEdit = (EditText) findViewById(R.id.et_old_fund_balance);
		confirmButton = (Button) findViewById(R.id.btn_old_fund_confirm);
		
		resultLayout = (LinearLayout) findViewById(R.id.ll_old_fund_result);
		resultTopText = (TextView) findViewById(R.id.tv_old_fund_result_top);
		oldFundText = (TextView) findViewById(R.id.tv_old_fund);
		resultPercentText = (TextView) findViewById(R.id.tv_old_fund_result_precent);
		firstDescribeText = (TextView) findViewById(R.id.tv_old_fund_result_first_describe);
		secondDescribeText = (TextView) findViewById(R.id.tv_old_fund_result_second_describe);
		
		parentLayout = (LinearLayout) findViewById(R.id.ll_old_fund_parent);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_old_fund_retire_age:
			// A new drop-down is built on every tap, as wide as the tapped text view; the chosen
			// index comes back through IndexSelectListener and dismissal clears the reference.
			retireAgePopup = new DropDownPopup(retireAgeOptions, this, v.getMeasuredWidth(), new IndexSelectListener());
			retireAgePopup.setHeight(LayoutParams.WRAP_CONTENT);
			retireAgePopup.setOnDismissListener(new PopupDismissListener());
			retireAgePopup.showAsDropDown(v, 0, 0);
			return;
		case R.id.btn_old_fund_confirm:
			// On a validation failure the form stays visible; the check has already shown a toast.
			if(!checkInputAndCalculate()){
				return;
			}
			resultShown = true;
			questionLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			oldFundText.setText(String.valueOf(oldFundAmount));
			
			// Maps balanceRatio to the percentage of people beaten: below 0.4 gives 20, below 0.6
			// gives 40, below 0.8 gives 60, below 0.9 gives 80, otherwise 90. A ratio of about
			// 0.65 gives 60.
			int ratio = balanceRatio < 0.4 ? 20 : balanceRatio < 0.6 ? 40 : balanceRatio < 0.8 ? 60 : balanceRatio < 0.9 ? 80 : 90;
			// 40 and 20 (the default branch) use the losing banner and a green percentage; 60 and
			// above use the winning banner and red. Each branch also sets the matching share text.
			switch (ratio) {
			case 40:
				showResult("我不想说", R.drawable.bg_old_fund_result_top_lose, ratio, Color.rgb(122, 201, 80), "拖祖国后腿了", "求爆！");
				shareText = "我的养老金只击败" + ratio + "%的人！拖后腿了~你也来安心宝测一测吧";
				break;
			case 60:
				showResult("亮瞎眼了", R.drawable.bg_old_fund_result_top_win, ratio, Color.rgb(253, 82, 84), "伦家真的不是要炫耀啦", "只是低调的出来嘚瑟一下！");
				shareText = "我的养老金战胜了" + ratio + "%的人！嘚瑟一下！你也来安心宝测一测吧";
				break;
			case 80:
				showResult("太激动了", R.drawable.bg_old_fund_result_top_win, ratio, Color.rgb(253, 82, 84), "即将成为高富帅走向人生巅峰", "逢人就给炫一下！");
				shareText = "我的养老金战胜了" + ratio + "%的人！逢人就炫！你也来安心宝测一测吧";
				break;
			case 90:
				showResult("太牛掰了", R.drawable.bg_old_fund_result_top_win, ratio, Color.rgb(253, 82, 84), "有一种孤独叫高处不胜寒", "是时候炫一下富了！");
				shareText = "我的养老金战胜了" + ratio + "%的人！炫富来啦！你也来安心宝测一测吧";
				break;
			default:
				showResult("Duang一下看到", R.drawable.bg_old_fund_result_top_lose, ratio, Color.rgb(122, 201, 80), "差点被全国人民秒掉", "挽尊！");
				shareText = "我的养老金只击败" + ratio + "%的人！求安慰~你也来安心宝测一测吧";
				break;
			}
			// The share dialog is rebuilt for each result so it carries that result's text.
			shareDialog = new SharePopup(this, shareUrl, new ShareInfo(appName, shareText));
			sharePopup = shareDialog.getPopupWindow();
			break;
		}
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only a completed, tracked, not canceled back key is handled here, routed to
		// onBackPressed so the result screen steps back to the form.
		boolean handled = keyCode == KeyEvent.KEYCODE_BACK &&
					  !event.isCanceled() &&
					  event.isTracking();
		if (handled) {
			onBackPressed();
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onBackPressed() {
		if(shareDialog!=null){
			// The bitmap is recycled on every back press while a share dialog exists, including
			// the press that returns to the form.
			shareDialog.recycleBitmap();
		}
		if(resultShown) {
			resultLayout.setVisibility(View.GONE);
			questionLayout.setVisibility(View.VISIBLE);
			// Hides the share icon again, since showResult made it visible.
			widget.setRightVisible(false);
			resultShown = false;
		} else {
			finish();
		}
	}
	
	private void showResult(String resultTopTitle, int topResId, int shotPercent, int precentColor ,String firstTitle, String secondTitle) {
		widget.setRightVisible(true);
		resultTopText.setText(resultTopTitle);
		resultTopText.setBackgroundResource(topResId);
		String result = "击败了" + shotPercent +"%的人！";
		SpannableString ss1 = new SpannableString(result);
		// Colors characters 3 and 4, the two digits right after the three-character prefix; every
		// tier percentage from onClick has exactly two digits, so only the number is colored.
		ss1.setSpan(new ForegroundColorSpan(precentColor), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		resultPercentText.setText(ss1);
		resultPercentText.setMovementMethod(LinkMovementMethod.getInstance());
		firstDescribeText.setText(firstTitle);
		secondDescribeText.setText(secondTitle);
	}
	
	private boolean checkInputAndCalculate(){
		String age = ageEdit.getText().toString();
		String month_average_salary = salaryEdit.getText().toString();
		String old_fund_balance = balanceEdit.getText().toString();
		String retireAge = retireAgeText.getText().toString();
		
		// Checks run in order: age present, age below 60, salary, retire age, balance, then retire
		// age above current age. The first failure shows a toast, focuses the field where there is
		// one, and returns false.
		if(TextUtils.isEmpty(age)){
			ToastUtil.show(this, R.string.age_empty);
			ageEdit.requestFocus();
			return false;
		}else if (Integer.parseInt(age)>=60) {
			ToastUtil.show(this, "亲，这个年龄已经在领养老金啦！\n祝您晚年幸福！");
			ageEdit.requestFocus();
			return false;
		}
		if(TextUtils.isEmpty(month_average_salary)){
			ToastUtil.show(this, R.string.month_average_salary_empty);
			salaryEdit.requestFocus();
			return false;
		}
		// The retire-age text is only filled by picking from the drop-down, so empty means nothing
		// was chosen.
		if(TextUtils.isEmpty(retireAge)){
			ToastUtil.show(this, R.string.retire_age_empty);
			return false;
		}
		if(TextUtils.isEmpty(old_fund_balance)){
			ToastUtil.show(this, R.string.old_fund_balance_empty);
			balanceEdit.requestFocus();
			return false;
		}
		int ageNumber = Integer.parseInt(age);
		long monthAverageSalaryNumber = Long.parseLong(month_average_salary);
		int retireAgeNumber = Integer.parseInt(retireAge);
		long oldFundBalanceNumber = Long.parseLong(old_fund_balance);
		
		if(retireAgeNumber<=ageNumber){
			ToastUtil.show(this, "亲，你这是要逆天的节奏啊！\n计划退休年龄要大于当前年龄哦！");
			return false;
		}
		
		// The account formula sums a yearly 8% contribution growing 5% a year. Example: age 30,
		// salary 5000, retiring at 60, balance 10000 gives 30 years; 1.05^30 ≈ 4.322, so
		// 5000×0.08×12×(4.322−1)/0.05 + 10000 ≈ 328,906, and dividing by 139 months gives about
		// 2,366 a month.
		int yearsForRetireFromCurrentAge = retireAgeNumber - ageNumber;
		
		//个人账户储存额：每年缴纳工资的8%，工资按5%逐年增长，再加上已有余额
		double salaryAccount = monthAverageSalaryNumber * 0.08 * 12 * (Math.pow(1.05, yearsForRetireFromCurrentAge) - 1)/ (0.05) + oldFundBalanceNumber;

		//计发月数
		double salaryAccountDivide;
		// The divisor is chosen by exact age: 50 gives 195, 55 gives 170, and any other retirement
		// age, not only 60, falls through to 139.
		if(retireAgeNumber == 50){
			//女职工50岁退休
			salaryAccountDivide = 195;
		}else if (retireAgeNumber == 55) {
			//女干部55岁退休
			salaryAccountDivide = 170;
		}else {
			//男职工60岁退休
			salaryAccountDivide = 139;
		}
		double salaryAccountCollection = salaryAccount/salaryAccountDivide;
		
		//基础养老金
		double baseOldFund;
		int averageSalary;
		try {
			
			JSONObject jsonObjectAllCities = new JSONObject(salaryJson);
			// optInt gives 0 when the city key is missing or not numeric, which the check below
			// replaces with defaultSalary.
			averageSalary = jsonObjectAllCities.optInt(selectedCity.getPn());
		} catch (JSONException e) {
			averageSalary = defaultSalary;
			e.printStackTrace();
		}
		if(averageSalary <= 0){
			averageSalary = defaultSalary;
		}
		// Base pension averages the salary grown 5% a year to retirement with the city average,
		// then takes 1% per year past age 25. In the example with a city average of 5000: (21,610
		// + 5000)/2 ≈ 13,305, times 0.35 ≈ 4,657, for a total near 7,023.
		double otherAverageSalary = (monthAverageSalaryNumber * Math.pow(1.05, yearsForRetireFromCurrentAge) + averageSalary)/2;
		baseOldFund = otherAverageSalary * (retireAgeNumber - 25) * 0.01;
		oldFundAmount =(salaryAccountCollection + baseOldFund);
		// Rounded half-up to two decimals through BigDecimal before display.
		BigDecimal b   =   new   BigDecimal(oldFundAmount);  
		oldFundAmount = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
		// Ratio against half the city average grown to retirement: 7,023 / (5000 × 4.322 × 0.5 ≈
		// 10,805) ≈ 0.65. averageSalary is positive here, so the divisor is never zero.
		balanceRatio = oldFundAmount/(averageSalary*Math.pow(1.05, yearsForRetireFromCurrentAge)*0.5);
		Logger.log(pageName, "oldFund: " + oldFundAmount);
		return true;
	}
	
	/**
	 * Clears retireAgePopup when the drop-down closes.
	 */
	class PopupDismissListener implements OnDismissListener{

		@Override
		public void onDismiss() {
			retireAgePopup=null;
		}
		
	}
		
	class IndexSelectListener implements DropDownPopup.OnItemSelectedListener{

		@Override
		public void onItemSelected(int index) {
			// Shows the chosen label, which checkInputAndCalculate later parses as the retirement
			// age, and keeps the index as the tag.
			retireAgeText.setText(retireAgeOptions.get(index));
			retireAgeText.setTag(index);
		}
		
	}
	
	class ShowPopupClickListener implements  View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(null != shareDialog){
				sharePopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
			}
		}
		
	}
	
	class CloseClickListener implements  View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Finishes through AppManager rather than onBackPressed, so the result-to-form step is
			// skipped.
			AppManager.finishActivity(OldFundMeasureAty.this);
		}
		
	}
	
	class BackClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
