package com.calmezo.callerid.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one pool: tasks run in turn off the main thread, and scheduled tasks run on the main
 * thread once their delay has passed.
 */
public class EventExecutePool {
	private static EventExecutePool instance;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized EventExecutePool getInstance() {
		if (instance == null) instance = new EventExecutePool();
		return instance;
	}

	public void executeTask(Runnable task) {
		executor.execute(task);
	}

	/** Runs the task once delaySeconds have passed; owner names the class whose task it is. */
	public void executeScheduleTask(Class<?> owner, Runnable task, int delaySeconds) {
		mainHandler.postDelayed(task, delaySeconds * 1000L);
	}
}
