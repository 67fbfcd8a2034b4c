/*
 * Screen for editing one text field. The caller passes the field name, current text, length limit,
 * hint and title as Intent extras. The input is capped at that length and prefilled with the
 * current text. The action bar's save and back buttons go to listeners that hold this activity.
 * Back closes at once only when the text is unchanged; otherwise a confirmation popup asks whether
 * to drop the edit.
 */
package net.velvovex.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.ConfirmPopup;

public class UpdateTextAty extends BaseActivity {
    private Context context = null;

    EditText contentInput = null;

    private TextView remainNumView = null;

    // 从上个页面传入，在初始化时赋值
    String fieldName = "";

    // 从上个页面传入，在初始化时赋值
    String fieldText = "";

    /**
     * Used when the field_length extra is absent.
     */
    private int maxLength = 100;

    private String hint = "";
    private View rootView = null;

    /**
     * Closes the given activity through AppManager rather than calling finish directly.
     */
    static void closeActivity(Activity activity) {
        AppManager.finishActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_update_text);
        getWindow().setSoftInputMode(19);
        context = this;
        loadingDialog = new LoadingDialog(context);
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.resetLeftButton();
        widget.setRightVisible(true);
        widget.setRightText(R.string.save);
        widget.setLeftClickListener(new UpdateTextBackListener(this));
        widget.setRightClickListener(new UpdateTextSaveClickListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            fieldName = intent.getStringExtra("field_name");
            fieldText = intent.getStringExtra("field_txt");
            maxLength = intent.getIntExtra("field_length", 100);
            hint = intent.getStringExtra("field_hint");
            String title = intent.getStringExtra("title");
            widget.setTitle(title);
        }
        rootView = findViewById(R.id.root_view);
        contentInput = (EditText) findViewById(R.id.et_input_content);
        remainNumView = (TextView) findViewById(R.id.tv_remain_num);
        // The limit comes from the extra. The label below only states it (for example, 100 gives
        // 不超过100字) and is not updated while typing.
        contentInput.setFilters(InputFilterUtils.createLengthFilters(maxLength));
        contentInput.setHint(hint);
        contentInput.setText(fieldText);
        remainNumView.setText("不超过"+maxLength+"字");
        contentInput.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // If the field_txt extra was missing, fieldText is null, so equals returns false and the
        // popup always appears.
        if(contentInput.getText().toString().equals(fieldText)){
            AppManager.finishActivity(this);
        } else {
            final ConfirmPopup confirmPopup = new ConfirmPopup(this, "是否放弃对资料的修改？", null, new String[] { "放弃", "继续编辑" });
            UpdateTextDialogListener dialogListener = new UpdateTextDialogListener(this, confirmPopup);
            confirmPopup.setListener(dialogListener);
            confirmPopup.show(rootView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(pageName, "onDestroy");
    }


}
