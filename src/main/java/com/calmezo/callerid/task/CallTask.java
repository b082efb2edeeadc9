package com.calmezo.callerid.task;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the prepared call intent from the given context. The pool runs it on the main thread.
 */
public class CallTask implements Runnable {
	private final Intent intent;
	private final Context context;

	public CallTask(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
	}

	@Override
	public void run() {
		context.startActivity(intent);
	}
}
