/*
 * Shows the result of an insurance questionnaire. onCreate reads the answers passed in the intent
 * extras and looks up one matching row of the "insurance" table through MeasureDatabaseHelper. It
 * turns the row's numeric codes into display text held in a ResultData. onSetup then shows either
 * the result scroll view or the no-data layout, based on hasData and measureData, and fills the
 * text views, so onCreate attaches click listeners only after onSetup has found the views. onClick
 * branches on isHkMeasure: Hong Kong results open HKInsuAty or HKInsuCatgAty, while mainland
 * results handle only the choose-insurance and find-consultant buttons, which return to MainAty
 * tabs.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.AppBean;
import net.velvovex.database.MeasureDatabaseHelper;
import net.velvovex.ui.HKInsuAty;
import net.velvovex.ui.MainAty;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

/**
 * Listens to its own result rows and buttons; which views get this listener depends on whether a
 * result row was found.
 */
public class MeasureResultAty extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to true at the start of onCreate and cleared when the query returns no rows or any
	 * lookup step throws; it decides both the layout onSetup shows and the listeners onCreate
	 * attaches.
	 */
	private boolean hasData;
	/**
	 * True only when the area_id extra is 1; a missing extra defaults to 2 and so gives the
	 * mainland flow.
	 */
	private boolean isHkMeasure;
    /**
     * ResultData
     * Saved the Measure Results, used to memcache the results
     */
    private final class ResultData {
        /**
         * accident, health and priority are stored already converted from codes to display text,
         * while proportion, investment, order and advice keep the raw column strings and are
         * interpreted in onSetup.
         */
        public String proportion;    //保险占比
        public String accident;  	//	意外保险
        public String health; 		//健康保险
        public String investment; 	//养老/未来金
        public String priority;		//	保险优先度
        public String order;		//	保险需求
        public String advice;	//	保险建议
    } 	
    /**
     * measureData - the results data     
     */
    private ResultData measureData;
	
    /**
     * Views
     */
    //需要隐藏或现实的内容
	private LinearLayout noDataLayout;
	private ScrollView haveDataScroll;
	/**
	 * Looked up only in the no-data branch of onSetup, so it is non-null only when hasData is
	 * false.
	 */
	private Button goFindConsultButton;
	
	//保险结果显示内容
	private LinearLayout orderOneLayout;
	/**
	 * The four order rows and chooseInsuranceLayout are looked up only in the data branch of
	 * onSetup.
	 */
	private LinearLayout orderTwoLayout;
	private LinearLayout orderThreeLayout;
	private LinearLayout orderFourLayout;
	private LinearLayout chooseInsuranceLayout;
	
	private TextView proportionView;
	private TextView accidentView;
	private TextView healthView;
	private TextView investmentView;
	private TextView priorityView;
	/**
	 * The texts of rows three and four are replaced when the order column is not "1".
	 */
	private TextView orderThreeView;
	private TextView orderFourView;
	private TextView adviceView;
	
	/**
	 * Icons of rows three and four, swapped together with their labels when orderType becomes 2.
	 */
	private ImageView orderThreeIcon;
	private ImageView orderFourIcon;
    
    /**
     * orderType = 1 默认显示
     * orderType = 2 第三、四项显示寿险和理财保险
     *  默认是 1
     */
    private int orderType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_measure_result);
		// Starts optimistic; the lookup below clears it on any miss or failure.
		hasData = true;
		//页面值传递
		Bundle data = getIntent().getExtras();
		if (data == null) {
			// With no extras, an empty Bundle makes every getInt fall back to its default, so the
			// lookup uses area 2 and zeros.
			data = new Bundle();
		}
		//判断是否是香港测评还是大陆测评
		//area_id = 1   香港
		//area_id = 2  大陆
		int input_area_id = data.getInt("area_id", 2);
		if(1 == input_area_id){
			isHkMeasure = true;
		}else{
			isHkMeasure = false;
		}
		//取得原始数据
		int input_age = data.getInt("age", 0);
		int input_marry = data.getInt("marry", 0);
		// getInt without a default also yields 0 when the key is absent, matching the other
		// answers.
		int input_child = data.getInt("child");
		int input_child_age = data.getInt("child_age", 0);
		int input_income = data.getInt("income", 0);
		
		Logger.log("MeasureResultActivity", "isHKMeasure"+isHkMeasure+
				"age: "+input_age+
				"marry: "+input_marry+
				"child: "+input_child+
				"childAge: "+input_child_age+
				"income: "+input_income);
		
		// columns and vals are paired by index, and each int answer is sent as its decimal string,
		// e.g. child 1 becomes "1".
		String[] columns = new String[]{"age", "marry", "child", "child_age", "income"};
		String[] vals = new String[]{String.valueOf(input_age), String.valueOf(input_marry), String.valueOf(input_child),
									String.valueOf(input_child_age), String.valueOf(input_income)};
		//通过原始数据去数据库查询结果
		Cursor c = null;
		MeasureDatabaseHelper helper = new MeasureDatabaseHelper(this);
		
		try {
			// The helper is prepared and then opened before querying; both calls sit in the try,
			// so a failure here also ends in the no-data view.
			helper.prepareDatabase();
			helper.openDatabase();
			c = helper.queryByColumns("insurance", columns, vals);
		            
		    // No matching row means no result to show.
		    if (c.getCount() == 0 ) {
		    	hasData = false;
		    } else {
		    	measureData = new ResultData();
		    	//保险占比
		    	String input_proportion = c.getString(c.getColumnIndex("proportion"));
		    	measureData.proportion =input_proportion;
		    	//意外保险
		    	String input_accident = c.getString(c.getColumnIndex("accident"));
		    	// parseInt throws on a non-numeric value, which the catch below turns into the
		    	// no-data view. Codes 1–10 each map to an amount range, e.g. 7 becomes "40-75万";
		    	// any other code falls back to "80-150万".
		    	int yiwai = Integer.parseInt(input_accident);
		    	switch(yiwai){
		    		case 1:
		    			input_accident = "30-80万";
		    			break;
		    		case 2:
		    			input_accident = "80 - 150万";
		    			break;
		    		case 3:
		    			input_accident = "150-300万";
		    			break;
		    		case 4:
		    			input_accident = "300-1000万";
		    			break;
		    		case 5:
		    			input_accident = "1000万以上";
		    			break;
		    		case 6:
		    			input_accident = "15-40万";
		    			break;
		    		case 7:
		    			input_accident = "40-75万";
		    			break;
		    		case 8:
		    			input_accident = "75-150万";
		    			break;
		    		case 9:
		    			input_accident = "150-500万";
		    			break;
		    		case 10:
		    			input_accident = "500万以上";
		    			break;
		    			default:
		    				input_accident = "80-150万";
		    	}
		    	measureData.accident = input_accident;
		    	//健康保险
		    	String input_health = c.getString(c.getColumnIndex("health"));
		    	// Codes 1–5 map to ranges, e.g. 4 becomes "150-500万"; any other code gives
		    	// "40-75万".
		    	int jiankang = Integer.parseInt(input_health);
		    	switch(jiankang){
		    		case 1:
		    			input_health = "15-40万";
		    			break;
		    		case 2:
		    			input_health = "40-75万";
		    			break;
		    		case 3:
		    			input_health = "75-150万";
		    			break;
		    		case 4:
		    			input_health = "150-500万";
		    			break;
		    		case 5:
		    			input_health = "500万以上";
		    			break;
		    			default:
		    				input_health = "40-75万";
		    	}
		    	measureData.health = input_health;
		    	//养老/未来金
		    	String input_investment = c.getString(c.getColumnIndex("investment"));
		    	// Kept as the raw code; onSetup picks the sentence and amount from it.
		    	measureData.investment = input_investment;
		    	//保险优先度
		    	String input_priority = c.getString(c.getColumnIndex("priority"));
		    	// Codes 1–10 select a priority sentence; any other code gives the same text as
		    	// code 3.
		    	int yxd = Integer.parseInt(input_priority);
		    	switch(yxd){
		    		case 1:
		    			input_priority = "先本人后父母（为父母投保重疾或养老，以减轻未来自身负担）";
		    			break;
		    		case 2:
		    			input_priority = "先是夫妻双方中的高收入者，先大人，后小孩";
		    			break;
		    		case 3:
		    			input_priority = "夫妻双方中收入高者";
		    			break;
		    		case 4:
		    			input_priority = "夫妻双方中收入高者，先家长后小孩";
		    			break;
		    		case 5:
		    			input_priority = "先本人后父母";
		    			break;
		    		case 6:
		    			input_priority = "先家长后子女";
		    			break;
		    		case 7:
		    			input_priority = "完善夫妻的保障，在有能力情况下再考虑小孩";
		    			break;
		    		case 8:
		    			input_priority = "完善自己的保障";
		    			break;
		    		case 9:
		    			input_priority = "夫妻双方中收入高者，其次为小孩教育金";
		    			break;
		    		case 10:
		    			input_priority = "夫妻 双方中保障缺乏者";
		    			break;
		    			default:
		    				input_priority = "夫妻双方中收入高者";
		    	}
		    	measureData.priority = input_priority;
		    	//保险需求
		    	String input_order = c.getString(c.getColumnIndex("order"));
		    	// Kept raw; onSetup treats "1" as the default row layout and any other value as
		    	// orderType 2.
		    	measureData.order = input_order;
		    	//保险建议
		    	String input_advice = c.getString(c.getColumnIndex("advice"));
		    	measureData.advice = input_advice;
		    	c.close();
		    }   
		} catch (Exception e) {
			// Any exception, including a bad number in a column, leaves the screen in the no-data
			// state after printing the stack trace.
			hasData = false;
			e.printStackTrace();
		}finally{
		    // The cursor and helper are closed on every path, whether or not the lookup succeeded.
		    if (c != null)          c.close();
		    helper.close();
		}
		// Must run before the listeners are attached, because onSetup is where the views are
		// found.
		onSetup();
        // Only the views found in the matching onSetup branch are non-null, so the listeners
        // follow the same hasData choice.
        if(hasData){
        	orderOneLayout.setOnClickListener(this);
    		orderTwoLayout.setOnClickListener(this);
    		orderThreeLayout.setOnClickListener(this);
            orderFourLayout.setOnClickListener(this);
            chooseInsuranceLayout.setOnClickListener(this);
        }else{
            goFindConsultButton.setOnClickListener(this);
        }
	}
	
	
	@Override
	protected final void onSetup() {		
		// widget is inherited from BaseActivity and created only when the layout has an action bar
		// root.
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.measure_result);
		//需要隐藏或现实的内容
		noDataLayout = (LinearLayout) findViewById(R.id.no_dataRL);
		haveDataScroll = (ScrollView) findViewById(R.id.have_dataSV);
		//判断显示哪个   
		if(hasData && measureData!=null){
			haveDataScroll .setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			//有
			//保险结果显示内容
			proportionView = (TextView) findViewById(R.id.proportionTV);
			accidentView = (TextView) findViewById(R.id.accidentTV);
			healthView = (TextView) findViewById(R.id.healthTV);
			investmentView = (TextView) findViewById(R.id.investmentTV);
			priorityView = (TextView) findViewById(R.id.priorityTV);
			orderThreeView = (TextView) findViewById(R.id.order_threeTV);
			orderFourView = (TextView) findViewById(R.id.order_fourTV);
			adviceView = (TextView) findViewById(R.id.adviceTV);
			
			orderThreeIcon = (ImageView) findViewById(R.id.order_threeIV);
			orderFourIcon = (ImageView) findViewById(R.id.order_fourIV);
			
			orderOneLayout = (LinearLayout) findViewById(R.id.order_oneLL);
			orderTwoLayout = (LinearLayout) findViewById(R.id.order_twoLL);
			orderThreeLayout = (LinearLayout) findViewById(R.id.order_threeLL);
			orderFourLayout = (LinearLayout) findViewById(R.id.order_fourLL);
			chooseInsuranceLayout = (LinearLayout) findViewById(R.id.choose_insuranceBtn);
			//显示结果
			//建议占年收入的比例控制在XX%以内为宜。
			proportionView.setText("建议占年收入的比例控制在"+MeasureResultAty.this.measureData.proportion+"%以内为宜。");
			//意外保障是最基本的保障，建议配置额度是XX；
			accidentView.setText("意外保障是最基本的保障，建议配置额度是"+
			MeasureResultAty.this.measureData.accident+"；");
			//现代社会生态环境越来越恶劣、食品安全令人担忧等等，健康保障建议配置的额度在XX为宜；
			healthView.setText("现代社会生态环境越来越恶劣、食品安全令人担忧等等，健康保障建议配置的额度在"+
					MeasureResultAty.this.measureData.health+"为宜；");
			//为保证未来养老生活品质，建议从现在开始准备养老金，通过保险等理财工具，配置到退休时能领到的额度在XX较为理想。
			if("1".equals(measureData.investment)){
		        //根据您此时的情况，可暂不考虑养老和投资方面的保障
				investmentView.setText("根据您此时的情况，可暂不考虑养老和投资方面的保障。");
			} else {
				String incomeText;
				// Codes 2–4 map to retirement amounts, e.g. 3 becomes "600-2000万"; any other code
				// reuses the code 2 amount.
				int income = Integer.parseInt(measureData.investment);
				switch (income) {
				case 2:
					incomeText = "300-600万";
					break;
				case 3:
					incomeText = "600-2000万";
					break;
				case 4:
					incomeText = "2000万以上";
					break;
				default:
					incomeText = "300-600万";
				}
				investmentView.setText("为保证未来养老生活品质，建议从现在开始准备养老金，" +
						"通过保险等理财工具，配置到退休时能领到的额度在"
						+ incomeText + "较为理想。");
			}
			//建议XX
			priorityView.setText("建议"+
					MeasureResultAty.this.measureData.priority+"。");
			//保险需求
			if("1".equals(measureData.order)){
				// orderType is read by onClick to choose the category sent for rows three and
				// four.
				orderType = 1;
			} else{
				orderType = 2;
				// For orderType 2, rows three and four switch to the life-insurance and
				// financial-insurance icons and labels.
				orderThreeIcon.setImageResource(R.drawable.ic_measure_old);
				orderFourIcon.setImageResource(R.drawable.ic_measure_investment);
				orderThreeView.setText(getResources().getString(R.string.life_insurance));
				orderFourView.setText(getResources().getString(R.string.financial_insurance));
			}
			//保险建议
			int advice = Integer.parseInt(measureData.advice);
			switch(advice){
	    		case 1:
	    			adviceView.setText(getResources().getString(R.string.advice01));
	    			break;
	    		case 2:
	    			adviceView.setText(getResources().getString(R.string.advice02));
	    			break;
	    		case 3:
	    			adviceView.setText(getResources().getString(R.string.advice03));
	    			break;
	    		case 4:
	    			adviceView.setText(getResources().getString(R.string.advice04));
	    			break;
	    		case 5:
	    			adviceView.setText(getResources().getString(R.string.advice05));
	    			break;
	    		case 6:
	    			adviceView.setText(getResources().getString(R.string.advice06));
	    			break;
	    		case 7:
	    			adviceView.setText(getResources().getString(R.string.advice07));
	    			break;
	    		case 8:
	    			adviceView.setText(getResources().getString(R.string.advice08));
	    			break;
	    		case 9:
	    			adviceView.setText(getResources().getString(R.string.advice09));
	    			break;
	    		case 10:
	    			adviceView.setText(getResources().getString(R.string.advice10));
	    			break;
	    		case 11:
	    			adviceView.setText(getResources().getString(R.string.advice11));
	    			break;
	    		case 12:
	    			adviceView.setText(getResources().getString(R.string.advice12));
	    			break;
	    		case 13:
	    			adviceView.setText(getResources().getString(R.string.advice13));
	    			break;
	    		case 14:
	    			adviceView.setText(getResources().getString(R.string.advice14));
	    			break;
	    		case 15:
	    			adviceView.setText(getResources().getString(R.string.advice15));
	    			break;
	    			default:
	    				adviceView.setText(getResources().getString(R.string.advice01));
	    	
	    	}	
		}else{
			//没有
			haveDataScroll .setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			// Looked up only here, which is why onCreate wires it only when there is no data.
			goFindConsultButton = (Button) findViewById(R.id.go_find_consultBtn);
		}
	}


	@Override
	public void onClick(View v) {
		// The Hong Kong and mainland flows handle clicks differently.
		if(isHkMeasure){
			// Built up front but used only by the four order-row cases.
			Intent it = new Intent(MeasureResultAty.this, HKInsuCatgAty.class);
			switch(v.getId()){
			//香港测评
			//选择保险
			case R.id.choose_insuranceBtn:
				Intent intent =new  Intent(MeasureResultAty.this,HKInsuAty.class);
				intent.putExtra("position", 1);
				// SINGLE_TOP with CLEAR_TOP reuses an HKInsuAty already in the task and removes
				// the activities above it; position 1 here and 2 for the consultant button tell it
				// which view to show.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// This result screen is closed after the next screen starts.
				AppManager.finishActivity(MeasureResultAty.this);
				break;
			
			//去找顾问		
			case R.id.go_find_consultBtn:
				Intent intent_consult =new  Intent(MeasureResultAty.this,HKInsuAty.class);
				intent_consult.putExtra("position", 2);
				intent_consult.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_consult);
				AppManager.finishActivity(MeasureResultAty.this);
				break;
			case R.id.order_oneLL:
				// getActiveNetworkInfo returns null when no network is active, which counts as
				// unavailable and shows a toast instead of opening the category screen.
				ConnectivityManager connects1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info1 = connects1.getActiveNetworkInfo();
				boolean isNetConn1 = info1 != null ? info1.isAvailable() : false;
				if(isNetConn1){
				// Row one sends category 1, and row two sends 3.
				it.putExtra("CLICK_TYPE", 1);
				it.putExtra("categry", 1);
				startActivity(it);}
				else{
					ToastUtil.show(MeasureResultAty.this, R.string.network_useless);
				}
				break;
			case R.id.order_twoLL:
				ConnectivityManager connects2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info2 = connects2.getActiveNetworkInfo();
				boolean isNetConn2 = info2 != null ? info2.isAvailable() : false;
				if(isNetConn2){
				it.putExtra("CLICK_TYPE", 1);
				it.putExtra("categry", 3);
				startActivity(it);}
				else{
					ToastUtil.show(MeasureResultAty.this, R.string.network_useless);
				}
				break;
			case R.id.order_threeLL:
				ConnectivityManager connects3 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info3 = connects3.getActiveNetworkInfo();
				boolean isNetConn3 = info3 != null ? info3.isAvailable() : false;
				if(isNetConn3){
				it.putExtra("CLICK_TYPE", 1);
				// Rows three and four swap categories 5 and 4 according to orderType, matching the
				// label swap in onSetup; e.g. with orderType 2, row three sends 4.
				if(orderType==1){
					it.putExtra("categry", 5);
				}else if(orderType==2){
					it.putExtra("categry", 4);
				}
				startActivity(it);}
				else{
					ToastUtil.show(MeasureResultAty.this, R.string.network_useless);
				}
				break;
			case R.id.order_fourLL:
				ConnectivityManager connects4 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info4 = connects4.getActiveNetworkInfo();
				boolean isNetConn4 = info4 != null ? info4.isAvailable() : false;
				if(isNetConn4){
				it.putExtra("CLICK_TYPE", 1);
				if(orderType==1){
					it.putExtra("categry", 4);
				}else if(orderType==2){
					it.putExtra("categry", 5);
				}
				startActivity(it);}
				else{
					ToastUtil.show(MeasureResultAty.this, R.string.network_useless);
				}
				break;
			}
		}else{
		//大陆测评
		switch(v.getId()){
		//选择保险
		case R.id.choose_insuranceBtn:
			// MainAty opens on the tab given by tab_pos: MALL here and CONSULT for the consultant
			// button; the order rows have no case in this flow, so clicking them does nothing.
			Intent intent =new  Intent(MeasureResultAty.this,MainAty.class);
			intent.putExtra("tab_pos", AppBean.MainTab.MALL.id);
			startActivity(intent);
			AppManager.finishActivity(MeasureResultAty.this);
			break;
		
		//去找顾问		
		case R.id.go_find_consultBtn:
			Intent intent_consult =new  Intent(MeasureResultAty.this,MainAty.class);
			intent_consult.putExtra("tab_pos", AppBean.MainTab.CONSULT.id);
			startActivity(intent_consult);
			AppManager.finishActivity(MeasureResultAty.this);
			break;
		
			
		}

	}

}
}
