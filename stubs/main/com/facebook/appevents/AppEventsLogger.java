// Stand-in for the Facebook SDK's app event logger: it writes each event to Logcat and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	private final String packageName;

	private AppEventsLogger(Context context) {
		packageName = context.getPackageName();
	}

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp " + context.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger(context);
	}

	/**
	 * Event names go unchecked here; the real SDK drops names breaking its rules.
	 */
	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		Log.i(TAG, "logEvent " + packageName + " " + eventName + " " + valueToSum);
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				Log.i(TAG, "param " + key + " " + parameters.get(key));
			}
		}
	}
}
