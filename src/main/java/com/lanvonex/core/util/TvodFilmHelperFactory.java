package com.lanvonex.core.util;

import app.util2.StringResolver;

import h.c.b;

public final class TvodFilmHelperFactory implements b<TvodFilmHelper> {
    /**
     * Builds a new helper on every call.
     */
    public static TvodFilmHelper create(StringResolver stringProvider) {
        return new TvodFilmHelper(stringProvider);
    }
}
