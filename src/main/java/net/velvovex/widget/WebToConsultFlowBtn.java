/*
 * Adds a floating button to a web page container that opens WebToConsultAty with consultText. The
 * object is Parcelable: writeToParcel writes companyId and consultText, and the Parcel constructor
 * reads them back in the same order. attach builds the button invisible at the bottom-right of
 * root with 500 ms fades. show fades it in and hide posts a delayed message to handler. Both need
 * attach to have run, because flowButton is null until then.
 */
package net.velvovex.widget;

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

public class WebToConsultFlowBtn extends OnWebViewListener implements
		View.OnClickListener {
	/**
	 * Stamped by hide and also placed in the delayed message under current_time.
	 */
	long hideTimeMillis = 0;
	/**
	 * True after show and false after hide, whatever the button's visibility.
	 */
	boolean shown = false;

	private int companyId;
	private String consultText = null;

	private Animation showAnimation = null;
	Animation hideAnimation = null;
	View flowButton = null;

	private Context context = null;

	/**
	 * Messages sent here are handled by a ConsultFlowBtnHandlerCallback built with this instance.
	 */
	public Handler handler = new Handler(new ConsultFlowBtnHandlerCallback(this));

	public WebToConsultFlowBtn(int companyId, String consultText) {
		this.companyId = companyId;
		this.consultText = consultText;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: companyId first, then consultText.
	 */
	public WebToConsultFlowBtn(Parcel in) {
		companyId = in.readInt();
		consultText = in.readString();
	}

	@Override
	public final void attach(Context context, ViewGroup root) {
		this.context = context;

		flowButton = LayoutInflater.from(context).inflate(
				R.layout.flow_btn_layout, null);

		final TextView txtBtn = (TextView) flowButton
				.findViewById(R.id.btn_flow_bottom);
		Drawable drawable = this.context.getResources().getDrawable(
				R.drawable.btn_browser_find_consult_selector);
		// The drawable needs bounds before setCompoundDrawables will draw it, so they are set to
		// its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		txtBtn.setCompoundDrawables(null, drawable, null, null);
		txtBtn.setTextColor(this.context.getResources().getColor(
				R.color.blue_navigation_btn));
		txtBtn.setText(this.context.getResources().getString(
				R.string.chat_online));

		txtBtn.setOnClickListener(this);

		// Starts invisible, so the first show call runs the fade-in.
		flowButton.setVisibility(View.INVISIBLE);
		
		showAnimation = new AlphaAnimation((float) 0, (float) 1);
		showAnimation.setDuration(500);

		hideAnimation = new AlphaAnimation((float) 1, (float) 0);
		hideAnimation.setDuration(500);

		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		flParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		flowButton.setLayoutParams(flParams);
		
		root.addView(flowButton, flParams);
	}

	@Override
	public final void show() {
		shown = true;
		// Fades in only from INVISIBLE, so show on a visible button does nothing more.
		if (flowButton.getVisibility() == View.INVISIBLE) {
			flowButton.startAnimation(showAnimation);
			flowButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void hide() {
		shown = false;
		// Schedules message what 1 for 3000 ms later instead of changing visibility here. A hide
		// on an invisible button schedules nothing.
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
	public void writeToParcel(Parcel out, int flags) {
		// Field order must match the Parcel constructor: the int first, then the string. A
		// different order would misalign the reads.
		out.writeInt(companyId);
		out.writeString(consultText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_flow_bottom:
			Intent intent = new Intent(context, WebToConsultAty.class);
			Bundle bundle = new Bundle();
			// The intent carries area_id 1, consultText under send_to_consult_txt, and
			// is_specific_company true.
			bundle.putInt("area_id", 1);
			bundle.putString("send_to_consult_txt", consultText);			

			bundle.putBoolean("is_specific_company", true );
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		}
	}

	/**
	 * The Parcelable machinery looks up this field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<WebToConsultFlowBtn> CREATOR = new WebToConsultFlowBtnCreator();
}
