/*
 * Asks whether the user is married and refuses to advance until one answer is chosen. Next copies
 * the incoming extras and adds marry; married users go on to MeasureThreeAty, while unmarried
 * users skip the child step with child and child_age set to 0 and go to MeasureFourAty.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.NestRadioGroup;

public class MeasureTwoAty extends BaseActivity implements View.OnClickListener {
    private Context context = null;
    
    /**
     * Views
     */
    private NestRadioGroup marryRadioGroup;
    private RadioButton marriedButton;
    private RadioButton unmarryButton;
    private Button lastButton = null, nextButton = null;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_measure_two);
		context = this;
		 // Views are found in onSetup, so it runs before the button listeners are set.
		 onSetup();
		 lastButton.setOnClickListener(this);
	     nextButton.setOnClickListener(this);
	}
	
	 @Override
	    protected final void onSetup() {
	        super.onSetup();
	        widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
	        widget.setTitle(R.string.measure_name);
	        marryRadioGroup = (NestRadioGroup) findViewById(R.id.rg_marry);
	        marriedButton = (RadioButton) findViewById(R.id.btn_married);
	        unmarryButton = (RadioButton) findViewById(R.id.btn_unmarry);
	        lastButton = (Button) findViewById(R.id.btn_last_question);
	        nextButton = (Button) findViewById(R.id.btn_next_question);
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.btn_last_question:
            onBackPressed();
            break;

        case R.id.btn_next_question:


            // Neither answer chosen: show a toast and stay on this step.
            if (!marriedButton.isChecked() && !unmarryButton.isChecked()) {
                ToastUtil.show(this, R.string.plz_answer_question);
                return;
            }

            // Copying the incoming extras keeps the earlier answers for the later steps and the
            // result lookup.
            Bundle data = getIntent() != null ? getIntent().getExtras() : null;
            if (data == null)
                data = new Bundle();


            Intent intent;
            if (marriedButton.isChecked()) {
                data.putInt("marry", 1);
                intent = new Intent(context, MeasureThreeAty.class);
            } else {
                data.putInt("marry", 0);
                // These zeros are the same values the child step writes for no child, so later
                // steps see the same keys either way.
                data.putInt("child" , 0);
                data.putInt("child_age", 0);
                intent = new Intent(context, MeasureFourAty.class);
            }

            intent.putExtras(data);
            this.startActivity(intent);
            break;
        default:
            break;
		}

	}

}
