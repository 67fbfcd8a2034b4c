/*
 * Supplies WebVirtualBtn instances to Android's Parcelable mechanism.
 */
package net.velvovex.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @description : Web虚拟按钮自定义创建器
 */

final class WebVirtualBtnCreator implements Parcelable.Creator<WebVirtualBtn> {

    /**
     * 默认构造函数
     */
    WebVirtualBtnCreator() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final WebVirtualBtn createFromParcel(Parcel source) {
        // The parcel is ignored; each call yields a new button from the no-argument constructor.
        return new WebVirtualBtn();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final WebVirtualBtn[] newArray(int size) {
        // The array has the requested size, with all slots null.
        return new WebVirtualBtn[size];
    }
}
