/*
 * Builds a new TvodFilmHelper with the given string resolver on every call.
 */
package com.lanvonex.core.util;

import app.util2.StringResolver;

import dagger.internal.Factory;

public final class TvodFilmHelperFactory {
    public static TvodFilmHelper create(StringResolver stringProvider) {
        return new TvodFilmHelper(stringProvider);
    }
}
