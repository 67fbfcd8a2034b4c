/*
 * Saves the edited text on click. If the text equals the original fieldText, the page just closes.
 * Otherwise the loading dialog is shown, the widget is disabled against repeat taps, and a
 * SET_MY_USER_INFO request sends fieldName and the new text.
 */
package net.velvovex.ui.user;

import android.view.View;

import net.velvovex.api.UserProcessor;

final class UpdateTextSaveClickListener implements View.OnClickListener {
    final UpdateTextAty activity;

    UpdateTextSaveClickListener(UpdateTextAty aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(View v) {
        String newText = this.activity.contentInput.getText().toString();
        if (newText.equals(this.activity.fieldText)) {
            this.activity.finish();
        } else {
            this.activity.loadingDialog.show();
            this.activity.widget.setEnabled(false);
            // The response callback receives this listener and reaches the activity through it.
            new UserProcessor()
                    .setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                    .setFieldName(this.activity.fieldName)
                    .setValue(newText)
                    .setListener(new UpdateTextResponseCallback(this))
                    .execute();
        }
    }
}
