package com.lanvonex.mobile.components.bottomsheet;

import app.util2.StringResolver;

import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory;

/**
 * Builds a MediaBottomSheetPresenter from four held dependencies. Every get() creates a new
 * presenter, and the view is fetched again each time.
 */
public final class BottomSheetPresenterFactory implements h.c.b<MediaBottomSheetPresenter> {
    private final j.a.a<MediaBottomSheetView> viewProvider;
    private final j.a.a<GetLanguageNameUseCase> getLanguageNameUseCaseProvider;
    private final j.a.a<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider;
    private final j.a.a<StringResolver> stringResolverProvider;

    /**
     * The four arguments are stored as given, with no null checks. None of them is read until
     * get() runs.
     */
    public BottomSheetPresenterFactory(j.a.a<MediaBottomSheetView> viewProvider, j.a.a<GetLanguageNameUseCase> getLanguageNameUseCaseProvider, j.a.a<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider, j.a.a<StringResolver> stringResolverProvider) {
        this.viewProvider = viewProvider;
        this.getLanguageNameUseCaseProvider = getLanguageNameUseCaseProvider;
        this.languageNameMediaTrackFactoryProvider = languageNameMediaTrackFactoryProvider;
        this.stringResolverProvider = stringResolverProvider;
    }

    public static h.c.b<MediaBottomSheetPresenter> create(j.a.a<MediaBottomSheetView> viewProvider, j.a.a<GetLanguageNameUseCase> getLanguageNameUseCaseProvider, j.a.a<LanguageNameMediaTrackFactory> languageNameMediaTrackFactoryProvider, j.a.a<StringResolver> stringResolverProvider) {
        return new com.lanvonex.mobile.components.bottomsheet.BottomSheetPresenterFactory(viewProvider, getLanguageNameUseCaseProvider, languageNameMediaTrackFactoryProvider, stringResolverProvider);
    }

    @Override
    public MediaBottomSheetPresenter get() {
        // Argument order must match the MediaBottomSheetPresenter constructor. get() is called on
        // the held objects in this order on every call.
        return new MediaBottomSheetPresenter(this.viewProvider.get(), this.getLanguageNameUseCaseProvider.get(), this.languageNameMediaTrackFactoryProvider.get(), this.stringResolverProvider.get());
    }
}
