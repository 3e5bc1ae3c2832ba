/*
 * Player state case that carries a ChannelData value for receivers.
 */
package com.lanvonex.mobile.components.mediaplayer

import app.channel.data.ChannelData

class ChannelDataState(val channelData: ChannelData): MediaPlayerState()
