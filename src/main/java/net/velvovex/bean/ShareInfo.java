/*
 * Carries share data between components as a Parcelable: a title, content, a url and an optional
 * bitmap. The two-argument constructor leaves the url empty and the bitmap null. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package net.velvovex.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享信息：标题、内容、图片地址和缩略图
 */
public final class ShareInfo implements Parcelable {

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<ShareInfo> CREATOR = new ShareInfoCreator();

	private String title = "";
	private String content = "";
	private String url = "";
	private Bitmap bitmap = null;

	public ShareInfo(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public ShareInfo(String title, String content, String url, Bitmap bitmap) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.bitmap = bitmap;
	}

	/**
	 * Reads in the order writeToParcel writes: title, content, url, bitmap.
	 */
	ShareInfo(Parcel in) {
		title = in.readString();
		content = in.readString();
		url = in.readString();
		bitmap = in.readParcelable(Bitmap.class.getClassLoader());
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getUrl() {
		return url;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(content);
		out.writeString(url);
		// writeParcelable also records a null bitmap, so reading it back gives null rather than
		// failing.
		out.writeParcelable(bitmap, flags);
	}
}
