package com.calmezo.callerid.ghost;

/**
 * The promoted apps, in the order the More button offers them.
 */
public class MoreappData {
	public static final More[] mores = {
		new More("com.example.prankvoice", "Prank Voice: change your voice for a laugh.", R.drawable.more_app1),
		new More("com.example.fakesms", "Fake SMS: send yourself a message from anyone.", R.drawable.more_app2),
	};
}
