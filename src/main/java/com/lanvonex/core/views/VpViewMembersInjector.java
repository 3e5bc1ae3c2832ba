/*
 * A Dagger members injector for VpView. On injectMembers it takes a value from each of its two
 * providers and writes them straight into VpView's deviceIdentifier and player fields. The static
 * helpers set a single field, so these fields must be reachable from this package.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.model.DeviceIdentifier;

import dagger.MembersInjector;

public final class VpViewMembersInjector
implements MembersInjector<VpView> {
    private final javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider;
    private final javax.inject.Provider<StreamInfoPresenter> playerControlProvider;

    public VpViewMembersInjector(javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider, javax.inject.Provider<StreamInfoPresenter> playerControlProvider) {
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.playerControlProvider = playerControlProvider;
    }

    public static dagger.MembersInjector<VpView> create(javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider, javax.inject.Provider<StreamInfoPresenter> playerControlProvider) {
        return new VpViewMembersInjector(deviceIdentifierProvider, playerControlProvider);
    }

    @Override
    public void injectMembers(VpView instance) {
        // The device identifier is set before the player; each get returns whatever the provider's
        // scope yields.
        injectDeviceIdentifier(instance, deviceIdentifierProvider.get());
        injectPlayerControl(instance, playerControlProvider.get());
    }


    public static void injectDeviceIdentifier(VpView vpView, DeviceIdentifier deviceIdentifier) {
        vpView.deviceIdentifier = deviceIdentifier;
    }

    public static void injectPlayerControl(VpView vpView, StreamInfoPresenter streamInfoPresenter) {
        // The field named player receives a StreamInfoPresenter.
        vpView.player = streamInfoPresenter;
    }
}
