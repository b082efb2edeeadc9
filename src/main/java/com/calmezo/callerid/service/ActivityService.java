package com.calmezo.callerid.service;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one list of open activities, so the exit path can close them together.
 */
public class ActivityService {
	private static ActivityService instance;
	private final List<Activity> activityList = new ArrayList<Activity>();

	public static synchronized ActivityService getInstance() {
		if (instance == null) instance = new ActivityService();
		return instance;
	}

	public void addActivityToList(Activity activity) {
		activityList.add(activity);
	}

	public void removeAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
