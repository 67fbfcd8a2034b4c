/*
 * Recreates WebToConsultFlowBtn instances from a Parcel for Android's Parcelable mechanism.
 */
package net.velvovex.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @description : Web显示咨询流浮按钮自定义创建器
 */

final class WebToConsultFlowBtnCreator implements Parcelable.Creator<WebToConsultFlowBtn> {

    /**
     * 默认构造函数
     */
    WebToConsultFlowBtnCreator() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final WebToConsultFlowBtn createFromParcel(Parcel source) {
        // Unlike the other two creators, this one hands the parcel itself to the button's Parcel
        // constructor.
        return new WebToConsultFlowBtn(source);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final WebToConsultFlowBtn[] newArray(int size) {
        // Every slot of the returned array is null.
        return new WebToConsultFlowBtn[size];
    }
}
