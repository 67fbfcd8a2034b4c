/*
 * One watcher is shared by all five text fields, so after any edit it recounts all five. The total
 * stays right whichever field changed.
 */
package net.velvovex.ui.mall.comment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 五个输入框共用：重新统计已输入的字数并更新提示
 */
final class ContentTextWatcher implements TextWatcher {
    final WriteInsCommentAty aty;

    ContentTextWatcher(WriteInsCommentAty aty) {
        this.aty = aty;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Each field is trimmed before counting, so spaces at the ends do not count: "  ok " adds
        // 2. The total feeds the 50-character check in SubmitClickListener.
        aty.inputLength = aty.satisfiedEdit.getText().toString().trim().length()
                + aty.unsatisfiedEdit.getText().toString().trim().length()
                + aty.guaranteeEdit.getText().toString().trim().length()
                + aty.priceEdit.getText().toString().trim().length()
                + aty.serviceEdit.getText().toString().trim().length();
        aty.updateTips();
    }
}
