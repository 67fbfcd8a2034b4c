/*
 * Shows a QR code for an order of one goods item and keeps it current. onCreate reads goods_id,
 * starts a Timer, calls loadOrderInfo, and registers a receiver for
 * net.velvovex.push.msg.received. showQRCode draws the code from the order info and schedules a
 * task that posts what = 1 to handler4 every five minutes. onDestroy stops the timer, unregisters
 * the receiver and frees the bitmap.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import net.velvovex.AppConfig;
import net.velvovex.R;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.QrCodeUtils;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

/**
 * 类名：QRCodeShowAty
 * 类描述：二维码展示界面
 */
public class QRCodeShowAty extends BaseActivity implements View.OnClickListener {

    ImageView qrcodeView;
    private TextView refreshButton;
    private Timer timer = null;
    private int goodsId = 0;
    /**
     * Transaction number from the latest order info; empty until one arrives.
     */
    String tranSn = "";
    /**
     * Current QR image; it is recycled before each replacement and on destroy.
     */
    Bitmap qrcodeBitmap = null;
    private BroadcastReceiver receiver = new QRCodeReceiver(this);
    Handler handler4 = new QRCodeHandler(this);
    /**
     * Replaced by scheduleRefresh, which cancels the current task first so that at most one
     * refresh task runs on the timer.
     */
    private TimerTask refreshTask = new QRCodeRefreshTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_qrcode_show);
        onSetup();
        View root = findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        widget.setTitle("扫一扫");

        goodsId = this.getIntent().getIntExtra("goods_id", 0);
        timer = new Timer();
        loadOrderInfo();
        IntentFilter filter = new IntentFilter("net.velvovex.push.msg.received");
        this.registerReceiver(receiver, filter);
    }

    @Override
    protected final void onSetup() {
        qrcodeView = (ImageView) findViewById(R.id.iv_qrcode);
        refreshButton = (TextView) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                // A logged-out user is sent to login and this screen closes, since loadOrderInfo
                // requests nothing without a login.
                if (!userInfo.isLoggedIn()) {
                    Intent intent = new Intent(this, LoginAty.class);
                    startActivity(intent);
                    this.finish();
                    break;
                }
                // User state 1 is required, as in loadOrderInfo; in any other state the button
                // does nothing.
                if (userInfo.getUserState() == 1) {
                    loadOrderInfo();
                }
                break;
        }
    }

    final void loadOrderInfo() {
        // Without a login, or with a user state other than 1, no request is made and the current
        // code stays on screen.
        if (userInfo.isLoggedIn() && userInfo.getUserState() == 1) {
            loadingDialog.show();
            HealthyPointProcessor processor = new HealthyPointProcessor();
            processor.setRequestType(HealthyPointProcessor.RequestType.GET_ORDER_INFO);
            processor.setGoodsId(goodsId);
            processor.setListener(new QRCodeRequestCallback(this));
            processor.execute();
        }
    }

    // Rebuilds the QR code bitmap from the order info and restarts the refresh timer
    void showQRCode(JSONObject object) {
        if (object != null) {
            String tranInfo = object.optString("tran_info", "");
            tranSn = object.optString("tran_sn", "");
            // The old bitmap is recycled before the new one is created, so at most one QR bitmap
            // holds memory.
            if (qrcodeBitmap != null) {
                qrcodeBitmap.recycle();
                qrcodeBitmap = null;
            }
            // The bitmap is sized to the view's current width and height, so the view must already
            // be laid out; before layout both are 0.
            qrcodeBitmap = QrCodeUtils.createQrBitmap("3B1A2N4G1B2A3OH3E3A4L2T4H" + AppConfig.QR_CODE_SEPARATOR + tranInfo,
                    qrcodeView.getWidth(), qrcodeView.getHeight());
            qrcodeView.setImageBitmap(qrcodeBitmap);
            scheduleRefresh();
        }
    }

    final void scheduleRefresh() {
        // timer is null after onDestroy, so a late reply schedules nothing.
        if (timer != null) {
            refreshTask.cancel();
            refreshTask = new QRCodeRescheduleTask(this);
            // The first run comes after 5 × 60 × 1000 = 300000 ms, then again every 300000 ms.
            timer.schedule(refreshTask, 5 * 60 * 1000, 5 * 60 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        if (qrcodeBitmap != null)
            qrcodeBitmap.recycle();
    }
}
