/*
 * Supplies VodStatusEntityMapper instances. One shared stateless factory object comes from create,
 * and each get call returns a new mapper.
 */
package com.lanvonex.core.component.hub.vod.status;

import dagger.internal.Factory;

public final class VodStatusBuilderFactory implements Factory<VodStatusEntity.VodStatusEntityMapper> {
    private static final VodStatusBuilderFactory instance = new VodStatusBuilderFactory();

    public static Factory<VodStatusEntity.VodStatusEntityMapper> create() {
        return instance;
    }

    @Override
    public VodStatusEntity.VodStatusEntityMapper get() {
        return new VodStatusEntity.VodStatusEntityMapper();
    }
}
