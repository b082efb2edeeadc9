package com.calmezo.callerid.service;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of the delay list, one label each.
 */
public class PopupTextAdapter extends ArrayAdapter<String> {
	public PopupTextAdapter(Context context, String[] labels) {
		super(context, android.R.layout.simple_list_item_1, labels);
	}
}
