/*
 * Supplies one shared instance, returned by create, that builds a new VodTrailerInfo.Factory on
 * every call to get.
 */
package com.lanvonex.core.model;

import dagger.internal.Factory;

public final class VodTrailerInfo_Factory_Factory implements Factory<VodTrailerInfo.Factory> {
    private static final VodTrailerInfo_Factory_Factory INSTANCE = new VodTrailerInfo_Factory_Factory();

    public static Factory<VodTrailerInfo.Factory> create() {
        return INSTANCE;
    }

    @Override
    public VodTrailerInfo.Factory get() {
        return new VodTrailerInfo.Factory();
    }
}
