/*
 * Rebuilds ShareInfo from a Parcel by handing the Parcel to ShareInfo's Parcel constructor.
 * newArray returns an array of the requested size whose elements are all null.
 */
package net.velvovex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ShareInfo 的 Parcelable 构造器
 * 
 */
final class ShareInfoCreator implements Parcelable.Creator<ShareInfo>
{
	@Override
	public final ShareInfo createFromParcel(Parcel in) {
		return new ShareInfo(in);
	}

	@Override
	public final ShareInfo[] newArray(int size) {
		return new ShareInfo[size];
	}
}
