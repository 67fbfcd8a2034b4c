/*
 * Adds a floating button to a web page container that opens EduFundMeasureAty when tapped. attach
 * inflates flow_btn_layout, styles its text button, adds it invisible at the bottom-right of root
 * and builds 500 ms fade animations. show fades the button in when it is invisible, and hide posts
 * a message with what 1 to handler after 3000 ms. attach must run before show or hide, because
 * both use flowButton, which stays null until then.
 */
package net.velvovex.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class WebEduFundFlowBtn extends OnWebViewListener implements
		View.OnClickListener {
	/**
	 * Time of the last hide call that found the button visible. The same value goes into the
	 * delayed message under current_time.
	 */
	long hideTimeMillis = 0;
	/**
	 * Set by show and cleared by hide, whether or not the button's visibility changed.
	 */
	boolean shown = false;

	private Animation showAnimation = null;
	Animation hideAnimation = null;
	View flowButton = null;

	private Context context = null;

	/**
	 * Messages sent here are handled by a FlowBtnHandlerCallback built with this instance.
	 */
	public Handler handler = new Handler(new FlowBtnHandlerCallback(this));

	public WebEduFundFlowBtn() {
	}

	public WebEduFundFlowBtn(byte ignored) {
	}

	@Override
	public final void attach(Context context, ViewGroup root) {
		this.context = context;

		flowButton = LayoutInflater.from(context).inflate(
				R.layout.flow_btn_layout, null);

		final TextView txtBtn = (TextView) flowButton
				.findViewById(R.id.btn_flow_bottom);
		Drawable drawable = this.context.getResources().getDrawable(
				R.drawable.btn_edu_fund);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		txtBtn.setCompoundDrawables(null, drawable, null, null);
		txtBtn.setTextColor(this.context.getResources().getColor(R.color.white));
		txtBtn.setText(this.context.getResources().getString(
				R.string.edu_fund_measure_name));

		txtBtn.setOnClickListener(this);

		flowButton.setVisibility(View.INVISIBLE);
		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// BOTTOM | RIGHT gravity pins the button to the lower-right corner of a FrameLayout root.
		flParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		flowButton.setLayoutParams(flParams);
		root.addView(flowButton, flParams);

		showAnimation = new AlphaAnimation((float) 0, (float) 1);
		showAnimation.setDuration(500);

		hideAnimation = new AlphaAnimation((float) 1, (float) 0);
		hideAnimation.setDuration(500);
	}

	@Override
	public final void show() {
		shown = true;
		// Only an invisible button is animated, so repeated show calls do not restart the fade.
		if (flowButton.getVisibility() == View.INVISIBLE) {
			flowButton.startAnimation(showAnimation);
			flowButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void hide() {
		shown = false;
		// hide does not change visibility itself. It only schedules the delayed message, and only
		// when the button is visible.
		if (flowButton.getVisibility() == View.VISIBLE) {
			Message msg = handler.obtainMessage(1);
			hideTimeMillis = System.currentTimeMillis();
			Bundle bundle = new Bundle();
			bundle.putLong("current_time", hideTimeMillis);
			msg.setData(bundle);
			handler.sendMessageDelayed(msg, 3000);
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

	/**
	 * The Parcelable machinery looks up this field to rebuild instances.
	 */
	public static final Parcelable.Creator<WebEduFundFlowBtn> CREATOR = new WebEduFundFlowBtnCreator();
}
