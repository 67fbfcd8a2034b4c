package net.velvovex;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

/**
 * The Application Robolectric runs in place of AppInit (its "Test" + application name rule):
 * the host's part only, giving the device the IMEI a phone has before the app starts.
 */
public class TestAppInit extends AppInit {

	@Override
	public void onCreate() {
		shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		super.onCreate();
	}
}
