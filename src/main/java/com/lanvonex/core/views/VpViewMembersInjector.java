package com.lanvonex.core.views;

import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.model.DeviceIdentifier;

import h.b;

/**
 * Writes directly into VpView's fields, so those fields must stay accessible from this package.
 */
public final class VpViewMembersInjector
implements b<VpView> {

    public static void injectDeviceIdentifier(VpView vpView, DeviceIdentifier deviceIdentifier) {
        vpView.deviceIdentifier = deviceIdentifier;
    }

    /**
     * The StreamInfoPresenter is stored in vpView.player.
     */
    public static void injectPlayerControl(VpView vpView, StreamInfoPresenter streamInfoPresenter) {
        vpView.player = streamInfoPresenter;
    }
}
