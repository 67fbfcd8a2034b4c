/*
 * Floating bottom-right button over a web page that opens the education fund measurement screen.
 * attach inflates the button, adds it hidden to the container and builds the 500 ms fade
 * animations, so it must run before show or hide, which both use the view. show fades the button
 * in at once. hide only posts a message that fades it out 3 seconds later, and the handler drops
 * that message if show ran since or a later hide replaced the timestamp.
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
import net.velvovex.ui.social.EduFundMeasureAty;
import net.velvovex.web.OnWebViewListener;

/**
 * 详细页流动按钮，前往教育基金测评
 */
public class WebEduFundFlowBtn extends OnWebViewListener implements View.OnClickListener {
	
	/**
	 * Timestamp of the latest hide request; a delayed fade-out acts only while its stored time
	 * still equals this value.
	 */
	long lastShowTime = 0;
	boolean shown = false;
	
	// 动画
	private Animation fadeInAnim = null;
	Animation fadeOutAnim = null;
	
	View flowView = null;
	
	private Context context = null;
	
	public Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					long lastTime = msg.getData().getLong("current_time", 0);
					// Example: a hide at 1000 posts time 1000, then a hide at 2000 sets
					// lastShowTime to 2000. The first message, arriving at 4000, is skipped, and
					// only the second one fades the button out.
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
	
	public WebEduFundFlowBtn() {
	}
	
	public WebEduFundFlowBtn(byte ignored) {
	}
	
	@Override
	public final void attach(Context context, ViewGroup container) {
		this.context = context;
		// Inflated with no parent, so the layout params come from the code below rather than from
		// the layout's root.
		flowView = LayoutInflater.from(context).inflate(R.layout.flow_btn_layout, null);
		TextView btn = (TextView) flowView.findViewById(R.id.btn_flow_bottom);
		Drawable img = this.context.getResources().getDrawable(R.drawable.btn_edu_fund);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		btn.setCompoundDrawables(null, img, null, null);
		btn.setTextColor(this.context.getResources().getColor(R.color.white));
		btn.setText(this.context.getResources().getString(R.string.edu_fund_measure_name));
		btn.setOnClickListener(this);
		
		flowView.setVisibility(View.INVISIBLE);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		flowView.setLayoutParams(params);
		
		container.addView(flowView, params);
		
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(500);
		
		fadeOutAnim = new AlphaAnimation(1, 0);
		fadeOutAnim.setDuration(500);
	}
	
	@Override
	public final void show() {
		shown = true;
		// Only an invisible button is faded in, so repeated show calls do not restart the
		// animation.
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
				Intent intent = new Intent(context, EduFundMeasureAty.class);
				context.startActivity(intent);
				break;
		}
	}
	
	/****************************/
	/** Parcelable */
	public static final Parcelable.Creator<WebEduFundFlowBtn> CREATOR = new Parcelable.Creator<WebEduFundFlowBtn>() {
		public WebEduFundFlowBtn createFromParcel(Parcel in) {
			// Reads nothing from the parcel; a restored instance gets its view and animations only
			// when attach is called on it.
			return new WebEduFundFlowBtn((byte) 0);
		}
		
		@Override
		public WebEduFundFlowBtn[] newArray(int size) {
			return new WebEduFundFlowBtn[size];
		}
	};
}
