/*
 * Shows a 2D AMap map with the user's location, using this activity both as the map's location
 * source and as the AMap location listener. onSetup styles the location marker and enables
 * locating, and the map then calls activate, which starts location updates. Each fix is passed on
 * to the listener the map supplied. The activity lifecycle callbacks are forwarded to the map
 * view, and onPause also calls deactivate to stop updates.
 */
package net.velvovex.ui.social;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MyLocationStyle;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.Logger;

public class MapAty extends BaseActivity implements AMapLocationListener, LocationSource {
    private AMap aMap;
    private MapView mapView;

    private LocationManagerProxy locationManager;
    private OnLocationChangedListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_map);
        mapView = (MapView) findViewById(R.id.map);
        // mapView.onCreate must receive the saved state before onSetup calls getMap.
        mapView.onCreate(savedInstanceState);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        super.onSetup();

        // The map is fetched only once per instance; a later onSetup reuses aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.strokeWidth(5.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 开启定位
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The android.location callbacks are required by AMapLocationListener but do nothing here;
     * fixes arrive through the AMapLocation overload below.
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

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Logger.log(pageName,"定位成功");
        // A fix is dropped when it is null or when deactivate has already cleared
        // locationListener.
        if (locationListener != null && aLocation != null) {
            locationListener.onLocationChanged(aLocation);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The manager is created only once; a repeat activate just replaces the listener. Updates
        // come from the lbs provider at most every 2000 ms or every 10 m of movement.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // 定位provider，最短间隔2000毫秒，距离间隔10米
            locationManager.requestLocationData("lbs", 2000, 10, this);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys the manager and clears the field so a later activate creates a new one.
        locationListener = null;
        if (locationManager != null) {
            locationManager.destroy();
        }
        locationManager = null;
    }

}
