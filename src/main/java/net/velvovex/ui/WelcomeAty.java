/*
 * Runs the app's start screen. It starts network-only location, preloads city lists, and on each
 * resume reads a tapped push and checks the server for a newer version. The flow moves on when
 * message 1 reaches handler3, whose WelcomeHandlerCallback opens MainAty and finishes this screen;
 * welcomeDone lets only the first message act. VersionCheckCallback drives the two static update
 * dialogs: the optional one continues on dismissal, and the forced one calls finishAll. The back
 * key is swallowed, so only this flow leaves the screen.
 */
package net.velvovex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.text.DecimalFormat;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CityProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.util.AppUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeAty extends BaseActivity implements AMapLocationListener {
	/**
	 * Set by markWelcomeDone on the first handler3 message; after that, later messages start
	 * nothing.
	 */
	boolean welcomeDone = false;
	/**
	 * Both dialog fields are rebuilt on each onResume while no update dialog is showing. The
	 * show*Dialog methods do nothing while either is null.
	 */
	Dialog updateDialog;
	LinearLayout updateView;
	/**
	 * Passed to MainAty as location_city. It starts empty, is filled by a matched location fix,
	 * and becomes null when location fails.
	 */
	CityBean locationCity = new CityBean();

	private Context context = null;
	private LocationManagerProxy locationManager;
	/**
	 * Built in onResume from a tapped push that carries custom content.
	 */
	private Message pushMessage = null;

	static void finishWelcome(Activity activity) {
		AppManager.finishActivity(activity);
	}

	// 强制更新：关闭对话框即退出应用
	static void showForceUpdateDialog(WelcomeAty welcomeAty, JSONObject json) {
		if (welcomeAty.updateDialog != null && welcomeAty.updateView != null) {
			// -1 is MATCH_PARENT, so the update view fills the dialog both ways.
			welcomeAty.updateDialog.setContentView(welcomeAty.updateView, (new android.widget.LinearLayout.LayoutParams(-1, -1)));
			// Outside taps cannot close the forced dialog. Back still cancels it, which dismisses
			// it and triggers WelcomeDismissListener.
			welcomeAty.updateDialog.setCanceledOnTouchOutside(false);
			welcomeAty.updateDialog.setOnDismissListener(new WelcomeDismissListener(welcomeAty));
			welcomeAty.updateDialog.setTitle("发现新版本");
			String downloadUrl = json.optString("url", "");
			TextView tvSoftVer = (TextView) welcomeAty.updateView.findViewById(R.id.soft_verTV);
			TextView tvSize = (TextView) welcomeAty.updateView.findViewById(R.id.sizeTV);
			TextView tvContent = (TextView) welcomeAty.updateView.findViewById(R.id.update_contentTV);

			// size is in bytes: 5242880 gives 5.0, shown as 5.00 M. A missing size shows .00 M,
			// since the pattern requires no integer digit.
			double sizeByM = json.optLong("size", 0L) / 1024D / 1024D;
			DecimalFormat decimalFor = new DecimalFormat("#.00");
			String softVerText = json.optString("soft_ver", "");
			tvSoftVer.setText((softVerText == null || softVerText.length() == 0) ? "" : softVerText);
			tvSize.setText((new StringBuilder()).append(decimalFor.format(sizeByM)).append(" M").toString());
			tvContent.setText(json.optString("cntt", ""));
			((Button) welcomeAty.updateView.findViewById(R.id.update_on)).setOnClickListener(new UpdateClickListener(welcomeAty, downloadUrl));
			Button _btUpdate = (Button) welcomeAty.updateView.findViewById(R.id.update_off);
			// Visibility 8 is View.GONE, so the forced dialog has no second button.
			_btUpdate.setVisibility(8);
			welcomeAty.updateDialog.show();
		}
	}

	// 可选更新：可以选择不再提醒
	static void showOptionalUpdateDialog(WelcomeAty welcomeAty, JSONObject json) {
		if (welcomeAty.updateDialog != null && welcomeAty.updateView != null) {
			welcomeAty.updateDialog.setContentView(welcomeAty.updateView, (new android.widget.LinearLayout.LayoutParams(-1, -1)));
			// An outside tap may close this dialog. Any dismissal runs UpdateDismissListener, so
			// the welcome flow continues.
			welcomeAty.updateDialog.setCanceledOnTouchOutside(true);
			welcomeAty.updateDialog.setOnDismissListener(new UpdateDismissListener(welcomeAty));
			welcomeAty.updateDialog.setTitle("发现新版本");
			String downloadUrl = json.optString("url", "");
			TextView tvSoftVer = (TextView) welcomeAty.updateView.findViewById(R.id.soft_verTV);
			TextView tvSize = (TextView) welcomeAty.updateView.findViewById(R.id.sizeTV);
			TextView tvContent = (TextView) welcomeAty.updateView.findViewById(R.id.update_contentTV);

			double sizeByM = json.optLong("size", 0L) / 1024D / 1024D;
			DecimalFormat decimalFor = new DecimalFormat("#.00");
			String softVerText = json.optString("soft_ver", "");
			tvSoftVer.setText((softVerText == null || softVerText.length() == 0) ? "" : softVerText);
			tvSize.setText((new StringBuilder()).append(decimalFor.format(sizeByM)).append(" M").toString());
			tvContent.setText(json.optString("cntt", ""));
			((Button) welcomeAty.updateView.findViewById(R.id.update_on)).setOnClickListener(new UpdateClickListener(welcomeAty, downloadUrl));
			Button btCancel = (Button) welcomeAty.updateView.findViewById(R.id.update_off);
			btCancel.setText(R.string.no_mention);
			// Tapping this button stores ver_id as mark_version, so VersionCheckCallback skips
			// this version later.
			btCancel.setOnClickListener(new SkipUpdateClickListener(welcomeAty, json));
			welcomeAty.updateDialog.show();
		}
	}

	/**
	 * Always returns true; WelcomeHandlerCallback does not read the result.
	 */
	static boolean markWelcomeDone(WelcomeAty welcomeAty) {
		welcomeAty.welcomeDone = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_app_welcome);

		context = this;
		// Location is requested only here. onPause destroys the proxy and nothing here requests it
		// again, so only a fix that arrives before the first pause is used.
		locationManager = LocationManagerProxy.getInstance(this);
		// 设置false表示纯网络定位
		locationManager.setGpsEnable(false);
		// Fixes arrive in onLocationChanged(AMapLocation) on this activity.
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, -1, this);

		NetworkUtil.requestBaseUrl();
		AppUtils.requestLists();
		// 城市：资讯
		loadConsultCities(new PageQuery());
		// 保险有效城市列表
		new CityProcessor().setRequestType(CityProcessor.RequestType.GET_INSURANCE_ACTIVE_CITY).setListener(new ActiveCityCallback(this)).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Pairs with onActivityStoped in onPause. A non-null result carries the clicked push
		// notification.
		XGPushClickedResult pushResult = XGPushManager.onActivityStarted(this);
		if (pushResult != null) {
			String title = pushResult.getTitle();
			String content = pushResult.getContent();
			String customContent = pushResult.getCustomContent();// 获取自定义key-value
			// Only pushes with custom content build a message; others go straight to the version
			// check.
			if (customContent != null && customContent.length() != 0) {
				pushMessage = new Message();
				pushMessage.what = 1;
				try {
					// The custom content nests JSON: its msg field holds another JSON object as
					// text, and that inner object receives the push title and content.
					JSONObject json = new JSONObject(customContent);
					String msg = json.optString("msg", "");
					JSONObject jsonObj = new JSONObject(msg);
					jsonObj.put("push_tit", title);
					jsonObj.put("push_content", content);

					// For an inner object with cmd 3, arg1 becomes 3 and obj becomes the inner
					// JSON text with push_tit and push_content added. Without cmd, arg1 is 0.
					pushMessage.arg1 = jsonObj.optInt("cmd", 0);
					pushMessage.obj = jsonObj.toString();
				} catch (JSONException e) {
					// A parse failure is only logged. The message still goes out with what 1, arg1
					// 0 and a null obj, so MainAty opens without push data.
					e.printStackTrace();
				}

				if (handler3 != null) {
					// Once this is handled, a later message 1 from the version check is ignored
					// through welcomeDone.
					handler3.sendMessageDelayed(pushMessage, 0);
				}
			}
		}
		// 版本检测更新
		if (updateDialog == null || !updateDialog.isShowing()) {
			updateDialog = new Dialog(this);
			// A new dialog and view replace the earlier ones on each resume while none is showing,
			// and the version check runs again.
			updateView = (LinearLayout) getLayoutInflater().inflate(R.layout.system_update_automatic, null);
			// VersionCheckCallback either shows one of the two dialogs or posts message 1 itself.
			new UserProcessor().setRequestType(UserProcessor.RequestType.GET_VERSION).setListener(new VersionCheckCallback(this)).execute();
		}
	}

	/**
	 * The android.location callbacks do nothing; only the AMapLocation overload below acts on
	 * fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	/**
	 * 高德地图定位的回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// Logs provider and error code for every non-null result, failed ones included.
			Logger.log(pageName, location.getProvider() + " ErrorCode: " + location.getAMapException().getErrorCode());
		}
		// A null result or a non-zero error code sets locationCity to null, so MainAty gets no
		// located city.
		if (location == null || location.getAMapException().getErrorCode() != 0) {
			locationCity = null;
			return;
		}

		String cn = location.getCity();
		String pn = location.getProvince();

		AreaDao areaDao = new AreaDao(new AppDatabaseHelper(this));
		// The fix's city name is looked up in the local area table. With no match, locationCity
		// and the stored preference stay unchanged.
		JSONObject areaInfo = areaDao.queryCity(cn);
		if (areaInfo != null) {
			// Missing keys fall back to fixed defaults for the ids and name; pn always comes from
			// the fix.
			locationCity.setPi(areaInfo.optInt("pi", 440000));
			locationCity.setPn(pn);
			locationCity.setCi(areaInfo.optInt("area_id", 440000));
			locationCity.setCn(areaInfo.optString("area_name", "深圳市"));

			// Stored in preferences as Gson JSON under location_city.
			AppManager.getInstance().getPrefs().putString("location_city", new Gson().toJson(locationCity));
			Logger.log(pageName, "定位城市: " + cn);
		}
	}

	// 预下载城市列表
	public final void loadConsultCities(final PageQuery pageBean) {
		// ConsultCityCallback calls this again with the advanced PageQuery until the server
		// reports velvovex_load_finish.
		new CityProcessor().setRequestType(CityProcessor.RequestType.GET_CONSULT_ACTIVE_CITY).setPageInfo(pageBean).setListener(new ConsultCityCallback(this, pageBean)).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and does nothing, so the screen can only be left through the handler3
		// flow.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		if (locationManager != null) {
			// The proxy is destroyed and nulled on each pause; a later pause finds it null and
			// skips destroy.
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * The handler is created while the activity is constructed on the main thread, so its messages
	 * run on the UI thread. WelcomeHandlerCallback acts only on message 1.
	 */
	Handler handler3 = new Handler(new WelcomeHandlerCallback(this));
}
