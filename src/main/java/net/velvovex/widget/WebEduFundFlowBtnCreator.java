/*
 * Rebuilds WebEduFundFlowBtn instances from a Parcel for Android's Parcelable mechanism.
 */
package net.velvovex.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @description : Web显示教育基金流浮按钮自定义创建器
 */

final class WebEduFundFlowBtnCreator implements Parcelable.Creator<WebEduFundFlowBtn> {

    /**
     * 默认构造函数
     */
    WebEduFundFlowBtnCreator() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final WebEduFundFlowBtn createFromParcel(Parcel source) {
        // The parcel's contents are not read. Every call returns a fresh button from the byte
        // constructor, given the value 0.
        return new WebEduFundFlowBtn((byte) 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final WebEduFundFlowBtn[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new WebEduFundFlowBtn[size];
    }
}
