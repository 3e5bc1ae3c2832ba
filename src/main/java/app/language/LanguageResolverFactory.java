/*
 * Supplies a Dagger factory that builds a new LanguageResolver from the provided DateFormatter on
 * every get() call.
 */
package app.language;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util2.DateFormatter;

public final class LanguageResolverFactory implements Factory<app.language.LanguageResolver> {
  private final Provider<DateFormatter> provider;

  public LanguageResolverFactory(Provider<DateFormatter> provider) {  
    this.provider = provider;
  }

  public static Factory<app.language.LanguageResolver> create(Provider<DateFormatter> provider) {  
    return new LanguageResolverFactory(provider);  
  }

  /**
   * Lets callers build a resolver directly from an existing DateFormatter, without going through a
   * provider.
   */
  public static app.language.LanguageResolver newInstance(DateFormatter dateFormatter) {
    return new LanguageResolver(dateFormatter);
  }

  @Override
  public app.language.LanguageResolver get() {
    return new LanguageResolver(provider.get());
  }
}
