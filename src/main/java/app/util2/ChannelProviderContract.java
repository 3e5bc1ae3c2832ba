/*
 * Holds the content URIs of the channel provider's qualities, channels and joined
 * channels-with-qualities tables. It also holds the column list used when querying the join.
 */
package app.util2;

import android.content.ContentValues;
import android.net.Uri;

public class ChannelProviderContract {
    /**
     * Columns are qualified by table because the join exposes both channels and qualities columns.
     * The channel title is aliased as channel_title so it does not clash with qualities.title.
     */
    public static final String[] channelColumns = new String[]{"channels._id", "channels.cid", "channels.group_name", "channels.title as channel_title", "channels.recording", "channels.favorite", "channels.selective_recall_seconds", "channels.number", "qualities.channel_id", "qualities.level", "qualities.stream_types", "qualities.title", "qualities.availability", "qualities.logo_token", "qualities.drm_required"};

    public static class QualitiesContract {
        public static final Uri qualitiesUri = Uri.parse("content://com.mnet.player.provider.channel/qualities");

        // Changes to qualities are reported on the joined channels view.
        public static Uri[] getUris(ContentValues values) {
            // The values argument is ignored: the same single-element array comes back for any
            // input, including null.
            return new Uri[]{ChannelsWithQualitiesContract.channelsWithQualitiesUri};
        }
    }

    public static class ChannelsWithQualitiesContract {
        public static final Uri channelsWithQualitiesUri = Uri.parse("content://com.mnet.player.provider.channel/channels_with_qualities");
    }

    public static class ChannelsContract {
        public static final Uri channelsUri = Uri.parse("content://com.mnet.player.provider.channel/channels");
    }
}
