package com.lanvonex.core.util;

import android.content.Context;

import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e_2;
import com.google.android.gms.analytics.h_2;

public class AnalyticsHelper {

	private final Context context;
	private d tracker;

	public AnalyticsHelper(Context context) {
		this.context = context;
	}

	public e_2 createEventBuilder() {
		return new e_2();
	}

	/**
	 * The tracker is created on the first call and cached, and later calls return the same
	 * instance. The builders are new per call.
	 */
	public d getTracker() {
		if (tracker != null) {
			return tracker;
		}

		tracker = d.a(context);
		return tracker;
	}

	public h_2 createScreenViewBuilder() {
		return new h_2();
	}

}
