/*
 * Builds MediaBottomSheetPresenter instances for the dependency graph from four providers: the
 * bottom-sheet view, the language-name use case, the language-name track factory and a string
 * resolver. Each get() call resolves every provider once and creates a new presenter; nothing is
 * kept between calls.
 */
package com.lanvonex.mobile.components.bottomsheet;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.util2.StringResolver;

import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory;

/**
 * Stores providers rather than values, so resolution waits until a presenter is requested.
 */
public final class BottomSheetPresenterFactory implements Factory<MediaBottomSheetPresenter> {
    private final Provider<MediaBottomSheetView> viewProvider;
    private final Provider<GetLanguageNameUseCase> getLanguageNameUseCaseProvider;
    private final Provider<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider;
    private final Provider<StringResolver> stringResolverProvider;

    public BottomSheetPresenterFactory(Provider<MediaBottomSheetView> viewProvider, Provider<GetLanguageNameUseCase> getLanguageNameUseCaseProvider, Provider<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider, Provider<StringResolver> stringResolverProvider) {
        this.viewProvider = viewProvider;
        this.getLanguageNameUseCaseProvider = getLanguageNameUseCaseProvider;
        this.languageNameMediaTrackFactoryProvider = languageNameMediaTrackFactoryProvider;
        this.stringResolverProvider = stringResolverProvider;
    }

    /**
     * Same as the constructor; argument order follows the fields.
     */
    public static Factory<MediaBottomSheetPresenter> create(Provider<MediaBottomSheetView> viewProvider, Provider<GetLanguageNameUseCase> getLanguageNameUseCaseProvider, Provider<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider, Provider<StringResolver> stringResolverProvider) {
        return new com.lanvonex.mobile.components.bottomsheet.BottomSheetPresenterFactory(viewProvider, getLanguageNameUseCaseProvider, languageNameMediaTrackFactoryProvider, stringResolverProvider);
    }

    @Override
    public MediaBottomSheetPresenter get() {
        // Constructor arguments are passed in the presenter's parameter order: view, use case,
        // track factory, string resolver.
        return new MediaBottomSheetPresenter(this.viewProvider.get(), this.getLanguageNameUseCaseProvider.get(), this.languageNameMediaTrackFactoryProvider.get(), this.stringResolverProvider.get());
    }
}
