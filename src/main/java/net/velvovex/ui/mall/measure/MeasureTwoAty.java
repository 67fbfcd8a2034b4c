/*
 * Asks for marriage status as one step of the measure questionnaire and routes to the next
 * question. A married answer leads to the child question in MeasureThreeAty. An unmarried answer
 * writes child and child_age as 0 and goes straight to MeasureFourAty, skipping that step. The
 * chosen marry value is added to the extras carried over from the previous screen.
 */
package net.velvovex.ui.mall.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.ui.actionbar.ActionBarHelper;
import net.velvovex.utils.ToastUtils;
import net.velvovex.widget.NestRadioGroup;

/**
 * Measure the insurance.
 */
public class MeasureTwoAty extends BaseActivity implements View.OnClickListener {
    private NestRadioGroup marryGroup;
    private RadioButton marriedButton;
    private RadioButton unmarriedButton;
    private Context context = null;
    private Button lastButton = null;
    private Button nextButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_measure_two);
        context = this;
        // Must run before the listeners are attached, since it assigns both buttons.
        initViews();
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        View actionbar = findViewById(R.id.ll_actionbar_root);
        actionBar = actionbar == null ? null : new ActionBarHelper(this);

        actionBar.setTitle(R.string.measure_name);

        marryGroup = (NestRadioGroup) this.findViewById(R.id.rg_marry);
        marriedButton = (RadioButton) this.findViewById(R.id.btn_married);
        unmarriedButton = (RadioButton) this.findViewById(R.id.btn_unmarry);
        lastButton = (Button) this.findViewById(R.id.btn_last_question);
        nextButton = (Button) this.findViewById(R.id.btn_next_question);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_last_question:
            this.onBackPressed();
            break;
        case R.id.btn_next_question:
            if (marriedButton.isChecked() || unmarriedButton.isChecked()) {
                // Answers from earlier screens arrive in the incoming extras and are extended
                // here; a missing bundle becomes an empty one.
                Intent intent = this.getIntent();
                Bundle bundle = null;
                if (intent != null) {
                    bundle = intent.getExtras();
                }
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Intent newIntent = null;
                // Exactly one of the two buttons is checked at this point, so the married branch
                // writes marry 1 and continues to the child question.
                if (marriedButton.isChecked()) {
                    bundle.putInt("marry", 1);
                    newIntent = new Intent(context,
                            MeasureThreeAty.class);
                } else {
                    // Unmarried users skip the child question, so its two answers are filled in
                    // with 0 here to keep the bundle complete for the later lookup.
                    bundle.putInt("marry", 0);
                    bundle.putInt("child", 0);
                    bundle.putInt("child_age", 0);
                    newIntent = new Intent(context,
                            MeasureFourAty.class);
                }
                newIntent.putExtras(bundle);
                startActivity(newIntent);
            } else {
                // Please input your marriage state!
                ToastUtils.show(R.string.plz_answer_question);
            }
            break;
        }
    }

}
