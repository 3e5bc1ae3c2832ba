/*
 * Returns the package name of the context it was built with, read on each call.
 */
package app.util2;

import android.content.Context;

public class PackageNameProvider {

	private final Context context;

	PackageNameProvider(final Context context) {
		this.context = context;
	}

	public String getPackageName() {
		return context.getPackageName();
	}
}
