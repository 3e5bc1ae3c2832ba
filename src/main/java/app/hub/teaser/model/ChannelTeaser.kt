/*
 * Channel teaser that adds a channel id and a live flag to the shared teaser fields and passes no
 * metadata state to the base. Equality runs the base comparison first, then checks both added
 * fields and the key.
 */
package app.hub.teaser.model

class ChannelTeaser(
    private val cid: String,
    title: String,
    subtitle: String?,
    description: String?,
    caption: String?,
    teasableId: String,
    count: Int?,
    footer: String?,
    private val live: Boolean,
) : TeaserModel(title, subtitle, description, caption, teasableId, count, footer) {

    /**
     * The key text leaves out the description and the channel id, so two teasers with equal id,
     * title and subtitle share a key; a null subtitle is appended as the text "null".
     */
    override val hashKey: Long =
        (ChannelTeaser::class.java.simpleName + teasableId + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChannelTeaser

        if (cid != other.cid) return false
        if (live != other.live) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
