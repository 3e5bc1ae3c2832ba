/*
 * Supplies the ContentResolver returned by AppModule.provideContentResolver, which takes no
 * arguments, so this factory holds only the module. A null result throws NullPointerException with
 * the message below rather than being injected.
 */
package app.di.providers;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    ContentResolver provided = module.provideContentResolver();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ContentResolver> create(AppModule module) {
    return new ContentResolverFactory(module);
  }
}
