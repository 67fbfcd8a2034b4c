/*
 * Asks whether the user has a child and, if so, the child's age, then forwards to MeasureFourAty.
 * onCreate calls onSetup to find the views before attaching listeners to the two buttons, the
 * radio group and the age field; the group and text listeners are separate classes given this
 * activity. On next, it copies the incoming extras, adds child and child_age, and starts the next
 * step.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.NestRadioGroup;

public class MeasureThreeAty extends BaseActivity implements View.OnClickListener {

    /** context */
    Context context = null;

    /**
     * Views
     */
    private NestRadioGroup childRadioGroup;
    RadioButton haveChildButton;
    private RadioButton noChildButton;
    private Button lastButton = null, nextButton = null;
    /** EditText for input child age */
    LinearLayout childAgeLayout = null;
    EditText childAgeInput = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_measure_three);
        context = this;
        // Views are found here, so this must precede the listener calls below.
        onSetup();
        lastButton.setOnClickListener(this);
    	nextButton.setOnClickListener(this);
    	childRadioGroup.setOnCheckedChangeListener(new MeasureThreeCheckListener(this));
        childAgeInput.addTextChangedListener(new MeasureThreeAgeWatcher(this));
	}
    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.measure_name);
        childRadioGroup = (NestRadioGroup) findViewById(R.id.rg_child);
        haveChildButton = (RadioButton) findViewById(R.id.btn_have_child);
        noChildButton = (RadioButton) findViewById(R.id.btn_no_child);
        lastButton = (Button) findViewById(R.id.btn_last_question);
        nextButton = (Button) findViewById(R.id.btn_next_question);
        childAgeLayout = (LinearLayout) findViewById(R.id.ll_child_age);
        childAgeInput = (EditText) findViewById(R.id.et_child_age);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.btn_last_question:
            onBackPressed();
            break;

        case R.id.btn_next_question:
            // Neither answer chosen: ask the user to answer and stay on this step.
            if (!haveChildButton.isChecked() && !noChildButton.isChecked()) {
                ToastUtil.show(this, R.string.plz_answer_question);
                return;
            }
            int child_age = 0;
            String ageStr = childAgeInput.getText().toString();
            // An age is required only when the have-child answer is chosen.
            if ( haveChildButton.isChecked() && (ageStr == null || ageStr.length() == 0)) {
                ToastUtil.show(this, R.string.measure_plz_input_child_age);
                return;
            }

            // Copying the incoming extras carries earlier answers, such as marry, on to the next
            // steps.
            Bundle data = getIntent() != null ? getIntent().getExtras() : null;
            if (data == null)
                data = new Bundle();

            Intent intent = new Intent(context, MeasureFourAty.class);

            if (haveChildButton.isChecked()) {
                data.putInt("child", 1);
                try {
                    // A non-numeric age leaves child_age at 0, which the bucketing below maps to
                    // 1.
                    child_age = Integer.parseInt(ageStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Ages are bucketed: up to 6 gives 1, 7–22 gives 2, above 22 gives 3; e.g. an age
                // of 10 sends child_age 2.
                if (child_age <= 6) {
                    child_age = 1;
                } else if (child_age <= 22) {
                    child_age = 2;
                } else {
                    child_age = 3;
                }

                data.putInt("child_age", child_age);
            } else {
                // Without a child, both keys are written as 0, so the result lookup always finds
                // them.
                data.putInt("child", 0);
                data.putInt("child_age", 0);
            }
            intent.putExtras(data);
            this.startActivity(intent);
            break;


        default:
            break;
		}
	}	
}
