package app.language;

import app.util2.DateFormatter;

/**
 * Each get() call builds a new LanguageResolver, and nothing is cached here.
 */
public final class LanguageResolverFactory implements h.c.b<app.language.LanguageResolver> {
  private final j.a.a<DateFormatter> provider;

  public LanguageResolverFactory(j.a.a<DateFormatter> provider) {  
    this.provider = provider;
  }

  public static h.c.b<app.language.LanguageResolver> create(j.a.a<DateFormatter> provider) {  
    return new LanguageResolverFactory(provider);  
  }

  /**
   * Builds a resolver directly from a given DateFormatter, without a provider.
   */
  public static app.language.LanguageResolver newInstance(DateFormatter dateFormatter) {
    return new LanguageResolver(dateFormatter);
  }

  @Override
  public app.language.LanguageResolver get() {
    return new LanguageResolver(provider.get());
  }
}
