package com.lanvonex.core.model

/**
 * Size of a channel logo image, e.g. ChannelLogoDimension(84, 48) gives "84x48".
 */
class ChannelLogoDimension(width: Int, height: Int) : LogoDimension(width, height)
