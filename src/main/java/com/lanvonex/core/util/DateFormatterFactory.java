/*
 * A Dagger factory with one shared instance that creates a new DateFormatter on every get call.
 */
package com.lanvonex.core.util;

import dagger.internal.Factory;

public final class DateFormatterFactory implements Factory<DateFormatter> {
    private static final DateFormatterFactory instance = new DateFormatterFactory();

    @Override
    public DateFormatter get() {
        return new DateFormatter();
    }

    public static Factory<DateFormatter> getInstance() {
        return instance;
    }
}
