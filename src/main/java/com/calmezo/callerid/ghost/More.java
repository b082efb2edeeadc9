package com.calmezo.callerid.ghost;

/**
 * One promoted app: its package name, its line of text and its icon.
 */
public class More {
	public final String mPackageName;
	public final String mDescription;
	public final int mImgResId;

	public More(String packageName, String description, int imgResId) {
		mPackageName = packageName;
		mDescription = description;
		mImgResId = imgResId;
	}
}
