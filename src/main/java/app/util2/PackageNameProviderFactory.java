/*
 * Static helper that builds a PackageNameProvider for a given context.
 */
package app.util2;

import android.content.Context;

public final class PackageNameProviderFactory {
  public static PackageNameProvider provide(final Context context) {
    return new PackageNameProvider(context);
  }
}
