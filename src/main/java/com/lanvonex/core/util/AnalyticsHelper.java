/*
 * Wraps Google Analytics access around one Context. It hands out fresh event and screen-view hit
 * builders on every call, and it fetches the GoogleAnalytics instance only when first asked, then
 * keeps it in a field.
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsHelper {

	private final Context context;
	private GoogleAnalytics tracker;

	public AnalyticsHelper(Context context) {
		this.context = context;
	}

	public HitBuilders.EventBuilder createEventBuilder() {
		return new HitBuilders.EventBuilder();
	}

	/**
	 * The first call fetches the instance through getInstance(context) and stores it. Later calls
	 * return that stored instance and do not touch the context again.
	 */
	public GoogleAnalytics getTracker() {
		if (tracker != null) {
			return tracker;
		}

		tracker = GoogleAnalytics.getInstance(context);
		return tracker;
	}

	public HitBuilders.ScreenViewBuilder createScreenViewBuilder() {
		return new HitBuilders.ScreenViewBuilder();
	}

}
