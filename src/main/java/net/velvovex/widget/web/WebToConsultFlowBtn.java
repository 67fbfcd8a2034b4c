/*
 * Floating bottom-right button over a web page that opens the online consultation screen, carrying
 * the text given at construction. attach inflates the view hidden, adds it to the container and
 * builds 500 ms fades, and it must run before show or hide. show fades the button in at once. hide
 * posts a timestamped message that fades it out 3 seconds later, but only if no show or newer hide
 * happened in the meantime. The flow type and the text survive parceling; the view does not.
 */
package net.velvovex.widget.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.web.OnWebViewListener;

/**
 * 详细页流动按钮，前往在线留言
 */
public class WebToConsultFlowBtn extends OnWebViewListener implements View.OnClickListener {
	
	boolean shown = false;
	
	/**
	 * Text handed to the consult screen as send_to_consult_txt; the constructor fills it from its
	 * url argument.
	 */
	private String consultText = null;
	// 动画
	private Animation fadeInAnim = null;
	Animation fadeOutAnim = null;
	
	// 流动按钮View
	View flowView = null;
	
	private Context context = null;
	private int flowType;
	/**
	 * Time of the latest hide request; a delayed fade-out runs only if its message carries this
	 * same value.
	 */
	long lastShowTime;
	
	public Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					long lastTime = msg.getData().getLong("current_time", 0);
					// shown is true when show ran after hide, and a newer hide changes
					// lastShowTime, so either case cancels this fade-out.
					if (lastShowTime == lastTime && !shown) {
						lastShowTime = 0;
						flowView.startAnimation(fadeOutAnim);
						flowView.setVisibility(View.INVISIBLE);
					}
					break;
			}
			return false;
		}
	});
	
	/** 前往在线留言 */
	public WebToConsultFlowBtn(int flowType, String url) {
		this.flowType = flowType;
		this.consultText = url;
	}
	
	@Override
	public final void attach(Context context, ViewGroup container) {
		this.context = context;
		flowView = LayoutInflater.from(context).inflate(R.layout.flow_btn_layout, null);
		TextView btn = (TextView) flowView.findViewById(R.id.btn_flow_bottom);
		Drawable img = this.context.getResources().getDrawable(
				R.drawable.btn_browser_find_consult_selector);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		btn.setCompoundDrawables(null, img, null, null);
		btn.setTextColor(this.context.getResources().getColor(R.color.blue_navigation_btn));
		btn.setText(this.context.getResources().getString(R.string.chat_online));
		btn.setOnClickListener(this);
		
		flowView.setVisibility(View.INVISIBLE);
		
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(500);
		
		fadeOutAnim = new AlphaAnimation(1, 0);
		fadeOutAnim.setDuration(500);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		flowView.setLayoutParams(params);
		
		container.addView(flowView, params);
	}
	
	@Override
	public final void show() {
		shown = true;
		// Only an invisible button is faded in, so calling show again while it is visible does
		// nothing.
		if (flowView.getVisibility() == View.INVISIBLE) {
			
			flowView.startAnimation(fadeInAnim);
			flowView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void hide() {
		shown = false;
		// A button that is not visible needs no fade-out, so nothing is posted.
		if (flowView.getVisibility() == View.VISIBLE) {
			Message message = handler.obtainMessage(1);
			
			lastShowTime = System.currentTimeMillis();
			Bundle data = new Bundle();
			data.putLong("current_time", lastShowTime);
			message.setData(data);
			
			handler.sendMessageDelayed(message, 3000);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_flow_bottom:
				Intent intent = new Intent(context, WebToConsultAty.class);
				Bundle bundle = new Bundle();
				// The consult screen receives area 1, the stored text and a specific-company flag
				// set to true.
				bundle.putInt("area_id", 1);
				bundle.putString("send_to_consult_txt", consultText);
				bundle.putBoolean("is_specific_company", true);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
		}
	}
	
	/****************************/
	/** Parcelable */
	public static final Parcelable.Creator<WebToConsultFlowBtn> CREATOR = new Parcelable.Creator<WebToConsultFlowBtn>() {
		public WebToConsultFlowBtn createFromParcel(Parcel in) {
			return new WebToConsultFlowBtn(in);
		}
		@Override
		public WebToConsultFlowBtn[] newArray(int size) {
			return new WebToConsultFlowBtn[size];
		}
	};
	
	/**
	 * Reads the fields in the same order writeToParcel writes them, int then string; changing one
	 * order without the other mixes up the values.
	 */
	public WebToConsultFlowBtn(Parcel in) {
		flowType = in.readInt();
		consultText = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(flowType);
		dest.writeString(consultText);
	}
	
	
}
