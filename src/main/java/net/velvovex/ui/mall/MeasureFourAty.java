/*
 * Fourth step of a questionnaire, where the user picks an income band from a radio group. The
 * previous button goes back through onBackPressed. The result button adds "income" to the extras
 * gathered by the earlier steps and starts MeasureResultAty. It then finishes this screen along
 * with any open MeasureThreeAty, MeasureTwoAty and MeasureOneAty.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.NestRadioGroup;

public class MeasureFourAty extends BaseActivity implements View.OnClickListener {

	private NestRadioGroup incomeGroup;
	private Context context = null;
	private Button prevButton = null;
	private Button resultButton = null;
	private ImageView firstPoint = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.aty_measure_four);

		onSetup();
		// Listeners are attached after onSetup because the buttons are looked up there.
		prevButton.setOnClickListener(this);
		resultButton.setOnClickListener(this);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();

		View rootActionBar = findViewById(R.id.ll_actionbar_root);
		widget = rootActionBar != null ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.measure_name);

		incomeGroup = (NestRadioGroup) findViewById(R.id.rg_income);
		prevButton = (Button) findViewById(R.id.btn_last_question);
		resultButton = (Button) findViewById(R.id.btn_result);
		firstPoint = (ImageView) findViewById(R.id.iv_first_point);

		// The intent must carry extras here. A "child" value of 1 shows the first point marker;
		// any other value hides it.
		if (1 == getIntent().getExtras().getInt("child", 0)) {
			firstPoint.setVisibility(View.VISIBLE);
		} else {
			firstPoint.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_last_question:
			onBackPressed();
			break;
		case R.id.btn_result: {
			// An id of -1 means no radio button is checked, so the user is asked to answer first.
			if (incomeGroup.getCheckedRadioButtonId() == -1) {
                ToastUtil.show(MeasureFourAty.this, R.string.plz_answer_question);
            } else {
                Intent intent = new Intent(context, MeasureResultAty.class);
                // The incoming bundle is reused, so the answers from earlier steps travel on with
                // income added.
                Bundle bundle = getIntent().getExtras();
                
                int selectedId = incomeGroup.getCheckedRadioButtonId();
                int income = -1;
                // Buttons 01 to 05 map to income 1 to 5, so btn_income03 gives 3; any other id
                // leaves income at -1.
                switch (selectedId) {
                case R.id.btn_income01:
                    income = 1;
                    break;
                case R.id.btn_income02:
                    income = 2;
                    break;
                case R.id.btn_income03:
                    income = 3;
                    break;
                case R.id.btn_income04:
                    income = 4;
                    break;
                case R.id.btn_income05:
                    income = 5;
                    break;
                default:
                    break;
                }
                bundle.putInt("income", income);
                
                intent.putExtras(bundle);
                startActivity(intent);
                // The result screen is started first, and then this screen and the earlier steps
                // are finished.
                AppManager.finishActivity(MeasureFourAty.this);
                AppManager.finishActivitiesOf(MeasureThreeAty.class);
                AppManager.finishActivitiesOf(MeasureTwoAty.class);
                AppManager.finishActivitiesOf(MeasureOneAty.class);
            }
		}
			break;
		}
	}

}
