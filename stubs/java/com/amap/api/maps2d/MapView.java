/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a map view without tiles that draws the user's location as a marker with its coordinates. */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.Locale;

/**
 * The user's location is always the centre: a ring in the style's stroke, the style's icon (or a
 * dot) in it, and a line of text at the bottom with the city and coordinates.
 */
public class MapView extends FrameLayout {
	private static final String KEY_LAT = "amap_my_lat";
	private static final String KEY_LNG = "amap_my_lng";

	private final AMap map;
	private final TextView locationText;
	private final Button locateButton;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location myLocation;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
		map = new AMap(this);

		locationText = new TextView(context);
		locationText.setTextColor(Color.DKGRAY);
		locationText.setText("正在定位…");
		addView(locationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		locateButton = new Button(context);
		locateButton.setText("定位");
		locateButton.setVisibility(View.GONE);
		locateButton.setOnClickListener(new LocateClickListener(map));
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
			Location saved = new Location("saved");
			saved.setLatitude(savedInstanceState.getDouble(KEY_LAT));
			saved.setLongitude(savedInstanceState.getDouble(KEY_LNG));
			showMyLocation(saved);
		}
	}

	public void onResume() {
		map.setPaused(false);
	}

	public void onPause() {
		map.setPaused(true);
	}

	public void onSaveInstanceState(Bundle outState) {
		if (myLocation != null) {
			outState.putDouble(KEY_LAT, myLocation.getLatitude());
			outState.putDouble(KEY_LNG, myLocation.getLongitude());
		}
	}

	public void onDestroy() {
		map.stopLocating();
	}

	void setLocateButtonVisible(boolean visible) {
		locateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	void showMyLocation(Location location) {
		myLocation = location;
		String city = "";
		if (location instanceof AMapLocation && ((AMapLocation) location).getCity() != null) {
			city = ((AMapLocation) location).getCity() + " ";
		}
		locationText.setText(String.format(Locale.US, "我的位置：%s%.5f, %.5f", city,
				location.getLatitude(), location.getLongitude()));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (myLocation == null) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		MyLocationStyle style = map.myLocationStyle != null ? map.myLocationStyle : new MyLocationStyle();

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getStrokeColor());
		paint.setStrokeWidth(style.getStrokeWidth());
		canvas.drawCircle(cx, cy, 40 * density, paint);

		Drawable icon = null;
		if (style.getMyLocationIcon() != null) {
			icon = getResources().getDrawable(style.getMyLocationIcon().getResId(), null);
		}
		int half = (int) (16 * density);
		if (icon != null) {
			icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
			icon.draw(canvas);
		} else {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(cx, cy, 6 * density, paint);
		}
	}
}
