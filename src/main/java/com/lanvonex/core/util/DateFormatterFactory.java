package com.lanvonex.core.util;

import h.c.b;

/**
 * One shared factory instance, but get() returns a new DateFormatter on every call.
 */
public final class DateFormatterFactory implements b<DateFormatter> {
    private static final DateFormatterFactory instance = new DateFormatterFactory();

    @Override
    public DateFormatter get() {
        return new DateFormatter();
    }

    public static b<DateFormatter> getInstance() {
        return instance;
    }
}
