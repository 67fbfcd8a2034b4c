/*
 * Fourth question screen of a measuring questionnaire, where the user picks one of five income
 * options. When the result button is pressed, the choice is mapped to a number from 1 to 5. That
 * number is added to the extras this screen was started with, and MeasureResultAty is started with
 * them. This screen and the step screens MeasureOneAty through MeasureThreeAty are then finished
 * through appHolder.
 */
package net.velvovex.ui.mall.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.ui.actionbar.ActionBarHelper;
import net.velvovex.utils.ToastUtils;
import net.velvovex.widget.NestRadioGroup;

public class MeasureFourAty extends BaseActivity implements View.OnClickListener {
    private Context context = null;

    private Button lastQuestionButton = null;
    private Button resultButton = null;
    private NestRadioGroup incomeGroup;

    private ImageView firstPointImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.aty_measure_four);
        // initViews must run before the listeners are set, because it assigns the two buttons they
        // are attached to.
        initViews();

        lastQuestionButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        actionBarHelper = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;

        actionBarHelper.setTitle(R.string.measure_name);

        incomeGroup = (NestRadioGroup) findViewById(R.id.rg_income);

        lastQuestionButton = (Button) findViewById(R.id.btn_last_question);
        resultButton = (Button) findViewById(R.id.btn_result);

        firstPointImage = (ImageView) findViewById(R.id.iv_first_point);

        // The point image shows only when the incoming "child" extra is 1; a missing key defaults
        // to 0 and hides it.
        if (1 == getIntent().getExtras().getInt("child", 0)) {
            firstPointImage.setVisibility(View.VISIBLE);
        } else {
            firstPointImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_last_question:
                onBackPressed();
                break;
            case R.id.btn_result:
                // -1 means no option is checked; the user gets a toast and stays on this screen.
                if (incomeGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showToast(R.string.plz_answer_question);
                    break;
                }
                Intent intent = new Intent(context, MeasureResultAty.class);
                // Reusing the received extras forwards every value the earlier steps passed along,
                // with the new "income" key added.
                Bundle bundle = getIntent().getExtras();
                // Stays -1 if the checked id matches none of the five income buttons.
                int income = -1;
                switch (incomeGroup.getCheckedRadioButtonId()) {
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
                }
                bundle.putInt("income", income);
                intent.putExtras(bundle);
                startActivity(intent);
                // The earlier step screens remain open up to this point; each is closed by class
                // once the result screen has been started.
                appHolder.finishActivity(this);
                appHolder.finishActivityOfClass(MeasureThreeAty.class);
                appHolder.finishActivityOfClass(MeasureTwoAty.class);
                appHolder.finishActivityOfClass(MeasureOneAty.class);
                break;
            default:
                break;
        }
    }
}
