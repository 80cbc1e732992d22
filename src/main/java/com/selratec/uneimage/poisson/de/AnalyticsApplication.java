package com.selratec.uneimage.poisson.de;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics Tracker that every screen sends its views and events to.
 */
public class AnalyticsApplication extends Application {

	private Tracker mTracker;

	/**
	 * The Tracker is made on first use and handed out again afterwards.
	 */
	synchronized public Tracker getDefaultTracker() {
		// Synchronized so that two callers at once still share a single Tracker instead of making
		// two.
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
		}
		return mTracker;
	}
}
