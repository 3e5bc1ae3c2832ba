/*
 * Dagger factory that builds an ItemDividerDecoration from a provided Context. It sits in the same
 * package, so it can call the package-private constructor.
 */
package com.lanvonex.core.views.recyclerview;

import dagger.internal.Factory;

import android.content.Context;

public final class ItemDividerDecorationFactory implements Factory<ItemDividerDecoration> {
    private final javax.inject.Provider<Context> contextProvider;

    public ItemDividerDecorationFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ItemDividerDecorationFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ItemDividerDecorationFactory(contextProvider);
    }

    @Override
    public ItemDividerDecoration get() {
        // Nothing is cached: every call reads the Context from the provider and builds a new
        // decoration.
        return provideItemDividerDecoration(contextProvider.get());
    }

    public static ItemDividerDecoration provideItemDividerDecoration(Context context) {
        return new ItemDividerDecoration(context);
    }
}
