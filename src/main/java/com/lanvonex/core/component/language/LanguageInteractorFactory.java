/*
 * Dagger factory that constructs a LanguageNameMediaTrackFactory from a StringResolver and a
 * LanguageResolver, deferring both lookups until get() is called.
 */
package com.lanvonex.core.component.language;

import app.language.LanguageResolver;
import app.util2.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageInteractorFactory implements Factory<LanguageNameMediaTrackFactory> {
  private final Provider<StringResolver> resourcesProvider;
  private final Provider<LanguageResolver> repositoryProvider;

  /**
   * Both providers are kept unresolved here, so building this factory does not instantiate either
   * dependency.
   */
  public LanguageInteractorFactory(Provider<StringResolver> resourcesProvider, Provider<LanguageResolver> repositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<LanguageNameMediaTrackFactory> create(Provider<StringResolver> resourcesProvider, Provider<LanguageResolver> repositoryProvider) {
    return new LanguageInteractorFactory(resourcesProvider, repositoryProvider);
  }

  @Override
  public LanguageNameMediaTrackFactory get() {
    // Argument order follows the constructor, with the string resolver first and the language
    // resolver second; a fresh instance is returned on every call.
    return new LanguageNameMediaTrackFactory(resourcesProvider.get(), repositoryProvider.get());
  }
}
