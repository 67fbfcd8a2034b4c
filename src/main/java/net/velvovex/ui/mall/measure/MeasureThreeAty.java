/*
 * Asks whether the user has a child and, if so, the child's age, as one step of the measure
 * questionnaire. The next button checks the answers, adds child and child_age to the extras
 * received from the previous screen, and passes the combined bundle on to MeasureFourAty. The last
 * button goes back.
 */
package net.velvovex.ui.mall.measure;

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
import net.velvovex.ui.actionbar.ActionBarHelper;
import net.velvovex.utils.ToastUtils;
import net.velvovex.widget.NestRadioGroup;

/**
 * Measure the insurance.
 */
public class MeasureThreeAty extends BaseActivity implements View.OnClickListener {
    private NestRadioGroup childGroup;
    /**
     * haveChildButton, context, childAgeLayout and childAgeInput have package access rather than
     * private, so other classes in this package can reach them.
     */
    RadioButton haveChildButton;
    private RadioButton noChildButton;
    Context context = null;
    private Button lastButton = null;
    private Button nextButton = null;
    LinearLayout childAgeLayout = null;
    EditText childAgeInput = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_measure_three);
        // Set before any click can arrive, because onClick builds the next intent with it.
        context = this;
        // Must run before the listeners are attached, since it looks up every view used below.
        initViews();
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        childGroup
                .setOnCheckedChangeListener(new ChildChoiceListener(this));

        childAgeInput.addTextChangedListener(new ChildAgeWatcher(this));
    }

    @Override
    protected final void initViews() {
        super.initViews();

        View actionbar = findViewById(R.id.ll_actionbar_root);
        actionBar = actionbar == null ? null : new ActionBarHelper(this);

        actionBar.setTitle(R.string.measure_name);

        childGroup = (NestRadioGroup) this.findViewById(R.id.rg_child);
        haveChildButton = (RadioButton) this
                .findViewById(R.id.btn_have_child);
        noChildButton = (RadioButton) this.findViewById(R.id.btn_no_child);
        lastButton = (Button) this.findViewById(R.id.btn_last_question);
        nextButton = (Button) this.findViewById(R.id.btn_next_question);
        childAgeLayout = (LinearLayout) this
                .findViewById(R.id.ll_child_age);
        childAgeInput = (EditText) this.findViewById(R.id.et_child_age);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_last_question:
            this.onBackPressed();
            break;
        case R.id.btn_next_question:
            // Moving on needs one choice checked, and the age is required only when the have-child
            // button is checked.
            if (haveChildButton.isChecked() || noChildButton.isChecked()) {
                String childAge = childAgeInput.getText().toString();
                // The user did not choose "have child" or has answered the child age question
                if (!haveChildButton.isChecked()
                        || (childAge != null && childAge.length() != 0)) {
                    // Earlier answers travel in the incoming extras, so they are reused and
                    // extended here; a missing bundle becomes an empty one.
                    Intent intent = this.getIntent();
                    Bundle bundle = null;
                    if (intent != null) {
                        bundle = intent.getExtras();
                    }
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    Intent newIntent = new Intent(context,
                            MeasureFourAty.class);
                    if (haveChildButton.isChecked()) {
                        bundle.putInt("child", 1);
                        int child = 0;
                        // Text that does not parse leaves child at 0, which falls into the first
                        // band below.
                        try {
                            child = Integer.parseInt(childAge);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The typed age is stored as a band: 0 to 6 gives 1, 7 to 22 gives 2, and
                        // above 22 gives 3. For example, an age of 10 is stored as child_age 2,
                        // and a negative number lands in band 1.
                        if (child <= 6) {
                            child = 1;
                        } else if (child > 6 && child <= 22) {
                            child = 2;
                        } else {
                            child = 3;
                        }
                        bundle.putInt("child_age", child);
                    } else {
                        // With no child, both keys are written as 0, so the later result lookup
                        // receives a value for each of them.
                        bundle.putInt("child", 0);
                        bundle.putInt("child_age", 0);
                    }
                    newIntent.putExtras(bundle);
                    startActivity(newIntent);
                } else {
                    // Please input your child's age!
                    ToastUtils.show(R.string.measure_plz_input_child_age);
                }
            } else {
                // Please answer the question!
                ToastUtils.show(R.string.plz_answer_question);
            }
            break;
        }
    }

}
