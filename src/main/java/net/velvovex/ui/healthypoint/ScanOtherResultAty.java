/*
 * Displays the raw text of a scanned code taken from the scan_result extra, under the scan-result
 * title.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.widget.ActionBarHelper;

/**
 * 类名：ScanOtherResultAty
 * 类描述：第三方二维码扫描结果界面
 */
public class ScanOtherResultAty extends BaseActivity {

    private TextView resultText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_scan_other_result);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        View root = findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.healthy_point_scan_result);
        resultText = (TextView) this.findViewById(R.id.tv_scan_result);

        Intent intent = getIntent();
        if (intent != null) {
            String result = intent.getStringExtra("scan_result");
            // A missing extra gives null, which setText shows as empty text.
            resultText.setText(result);
        }
    }
}
