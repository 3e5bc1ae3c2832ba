package com.lanvonex.mobile.components.channel;

import app.channel.data.ChannelDataRepository;

import com.lanvonex.core.component.channel.RestoreSelectedChannelUseCase;

/**
 * Channel bindings of the fragment graph. The graph's builder creates it with the no-arg
 * constructor when none is set, and keeps no state in it.
 */
public class ChannelModule {

    /**
     * A new use case per call, reading channels through the given repository.
     */
    public RestoreSelectedChannelUseCase provideRestoreChannelUseCase(ChannelDataRepository channelDataRepository) {
        return new RestoreSelectedChannelUseCase(channelDataRepository);
    }
}
