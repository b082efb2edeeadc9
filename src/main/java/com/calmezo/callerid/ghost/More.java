package com.calmezo.callerid.ghost;

/**
 * One promoted app: its package name, its line of text and its icon.
 */
public class More {
	public final String mUri;
	public final String mDis;
	public final int mImgResId;

	public More(String uri, String dis, int imgResId) {
		mUri = uri;
		mDis = dis;
		mImgResId = imgResId;
	}
}
