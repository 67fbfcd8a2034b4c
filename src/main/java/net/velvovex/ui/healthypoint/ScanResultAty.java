/*
 * Shows the outcome of a scan-based exchange, read from the tran_detail extra as a JSON string.
 * onSetup binds the success and failure panels before onCreate chooses between them. A missing or
 * empty extra, unparseable JSON or a non-zero ret_cd shows the failure panel with a reason. ret_cd
 * 0 shows goods_points, plus the merchant name and the point total when those keys exist.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：ScanResultAty
 * 类描述：扫描结果界面
 */
public class ScanResultAty extends BaseActivity {

    private TextView failReasonText = null;

    private TextView exchangePointText = null;
    private TextView businessNameText = null;
    private View businessView = null;
    private TextView totalPointText = null;
    private View totalPointView = null;
    private View successView = null;
    private View failView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_scan_result);
        onSetup();
        Intent intent = getIntent();
        if (intent != null) {
            String tranDetail = intent.getStringExtra("tran_detail");
            // Null and empty detail both count as failure.
            boolean succeed = tranDetail != null && 0 != tranDetail.length();

            if (!succeed) {
                String detail = getResources().getString(R.string.healthy_point_scan_failed);
                successView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failReasonText.setText(detail);
            } else {
                JSONObject json = null;
                try {
                    json = new JSONObject(tranDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String failedDetail = getResources().getString(R.string.healthy_point_scan_failed);
                    successView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    failReasonText.setText(failedDetail);
                }

                if (json != null) {
                    // A missing ret_cd defaults to the non-zero -153, so an absent code is treated
                    // as failure.
                    int retCode = json.optInt("ret_cd", -153);
                    if (0 == retCode) {
                        successView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // goods_points defaults to 0 when absent.
                        long exchanged = json.optLong("goods_points", 0);
                        exchangePointText.setText(String.valueOf(exchanged));

                        // Optional rows are hidden only when the key is absent; a present key
                        // keeps its row visible even if the value is empty.
                        boolean hasBusiness = json.has("mchnt_nm");
                        if (!hasBusiness) {
                            businessView.setVisibility(View.GONE);
                        } else {
                            String bsName = json.optString("mchnt_nm", "");
                            businessNameText.setText(bsName);
                        }

                        boolean hasTotal = json.has("ttl_points");
                        if (!hasTotal) {
                            totalPointView.setVisibility(View.GONE);
                        } else {
                            long totalPoints = json.optLong("ttl_points", 0);
                            totalPointText.setText(String.valueOf(totalPoints));
                        }

                    } else {
                        // The server's ret_txt is shown as the reason, with the generic
                        // scan-failed text as the fallback.
                        String retText = json.optString("ret_txt", getResources().getString(R.string.healthy_point_scan_failed));
                        successView.setVisibility(View.GONE);
                        failView.setVisibility(View.VISIBLE);
                        failReasonText.setText(retText);
                    }
                } else {
                    String failedDetail = getResources().getString(R.string.healthy_point_scan_failed);
                    successView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    failReasonText.setText(failedDetail);
                }
            }
        }
    }

    @Override
    protected final void onSetup() {
        View root = findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.healthy_point_scan_result);
        this.successView = findViewById(R.id.ll_success);
        this.failView = findViewById(R.id.ll_fail);
        this.exchangePointText = (TextView) this.findViewById(R.id.tv_exchange_point);
        this.businessNameText = (TextView) this.findViewById(R.id.tv_business_name);
        this.businessView = findViewById(R.id.ll_business);
        this.totalPointText = (TextView) this.findViewById(R.id.tv_total_point);
        this.totalPointView = findViewById(R.id.ll_total_point);
        this.failReasonText = (TextView) this.findViewById(R.id.tv_fail_reason);
    }
}
