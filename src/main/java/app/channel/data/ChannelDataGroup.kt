/*
 * Pairs a group name with its channel entries.
 */
package app.channel.data

data class ChannelDataGroup(val name: String, val channelDataList: List<ChannelData>)
