/*
 * Reads the orientation constant from the current configuration of the given resources on every
 * call, with no caching.
 */
package app.util2;

import android.content.res.Resources;

/**
 * Returns the current device orientation
 */
public class OrientationProvider {

	private Resources resources;

	public OrientationProvider(final Resources resources) {
		this.resources = resources;
	}

	public int getOrientation() {
		return resources.getConfiguration().orientation;
	}

}
