/*
 * Dagger factory that builds GetLanguageNameUseCase from a LanguageRepository and a
 * LanguageResolver, at the end of the chain started by LanguageServiceFactory and
 * LanguageManagerFactory.
 */
package com.lanvonex.core.component.language;

import app.language.LanguageResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagePresenterFactory implements Factory<GetLanguageNameUseCase> {
  private final Provider<LanguageRepository> languageProvider;
  private final Provider<LanguageResolver> helperProvider;

  public LanguagePresenterFactory(Provider<LanguageRepository> languageProvider, Provider<LanguageResolver> helperProvider) {
    this.languageProvider = languageProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<GetLanguageNameUseCase> create(Provider<LanguageRepository> languageProvider, Provider<LanguageResolver> helperProvider) {
    return new LanguagePresenterFactory(languageProvider, helperProvider);
  }

  @Override
  public GetLanguageNameUseCase get() {
    // The repository goes first and the resolver second, matching the use case constructor;
    // nothing is cached, so every call builds a new use case.
    return new GetLanguageNameUseCase(languageProvider.get(), helperProvider.get());
  }
}
