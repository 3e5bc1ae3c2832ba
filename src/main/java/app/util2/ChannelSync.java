/*
 * Mirrors server channel data into the channel content provider. It reads the provider's current
 * rows, builds one list of ContentProviderOperations (deletes, updates and inserts of channel rows
 * and their quality rows), applies it with a single applyBatch call, and then notifies observers
 * on the joined channels-with-qualities URI. syncChannels handles the regular grouped list and
 * keeps channels that still own PVR-only qualities. syncPvrOnlyChannels handles the PVR-only list,
 * and syncFavorites rewrites the favorite order. A failed batch is caught and logged, and no
 * change notice is sent.
 */
package app.util2;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.util2.ChannelProviderContract.ChannelsContract;
import app.util2.ChannelProviderContract.ChannelsWithQualitiesContract;
import app.util2.ChannelProviderContract.QualitiesContract;

import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ChannelSync {
    /**
     * The two selections split quality rows by whether availability equals the serialized PVR-only
     * value, which is inlined into the SQL text rather than bound as an argument.
     */
    private static final String PVR_ONLY_SELECTION = "availability = '" + Availability.PVR_ONLY.serialized + "'";
    private static final String NOT_PVR_ONLY_SELECTION = "availability != '" + Availability.PVR_ONLY.serialized + "'";
    private static final String TAG = "z";
    private static final String[] CHANNEL_CID_PROJECTION = new String[]{"cid"};
    private static final String[] FAVORITE_PROJECTION = new String[]{"cid", "favorite"};
    private static final String[] CHANNEL_ID_PROJECTION = new String[]{"channel_id"};

    // Replaces all non PVR-only qualities; channels that only have PVR-only qualities are kept.
    public static void syncChannels(Context context, List<ChannelGroup> channelGroups) {
        // Both maps are keyed by cid, so a cid that appears in several groups keeps only the
        // values and qualities of the last group seen.
        Map<String, ArrayList<ContentValues>> channelQualitiesMap = new HashMap();
        Map<String, ContentValues> channelsMap = new HashMap();
        ArrayList<ContentProviderOperation> operations = new ArrayList();
        Set<String> pvrOnlyChannelIds = new HashSet();
        for (ChannelGroup channelGroup : channelGroups) {
            for (Channel channel : channelGroup.getChannelList()) {
                ArrayList<ContentValues> qualitiesList = new ArrayList(channel.getQualityList().size());
                for (Quality quality : channel.getQualityList()) {
                    qualitiesList.add(toQualityValues(channel.getCid(), quality));
                }
                ContentValues channelValues = toChannelValues(channelGroup.getName(), channel);
                channelsMap.put(channel.getCid(), channelValues);
                channelQualitiesMap.put(channel.getCid(), qualitiesList);
            }
        }
        // The batch opens by deleting every non PVR-only quality row, so the quality inserts added
        // later rebuild them while PVR-only rows survive.
        operations.add(ContentProviderOperation.newDelete(QualitiesContract.qualitiesUri).withSelection(NOT_PVR_ONLY_SELECTION, null).withYieldAllowed(true).build());
        // This query runs before the batch is applied, so it sees the current PVR-only rows, which
        // the delete above never removes anyway.
        Cursor pvrOnlyChannelsCursor = context.getContentResolver().query(QualitiesContract.qualitiesUri, CHANNEL_ID_PROJECTION, PVR_ONLY_SELECTION, null, null);
        if (pvrOnlyChannelsCursor != null) {
            if (pvrOnlyChannelsCursor.moveToFirst()) {
                do {
                    pvrOnlyChannelIds.add(pvrOnlyChannelsCursor.getString(pvrOnlyChannelsCursor.getColumnIndex("channel_id")));
                } while (pvrOnlyChannelsCursor.moveToNext());
            }
            pvrOnlyChannelsCursor.close();
        }
        Cursor oldChannelsCursor = context.getContentResolver().query(ChannelsContract.channelsUri, CHANNEL_CID_PROJECTION, null, null, null);
        if (oldChannelsCursor != null) {
            if (oldChannelsCursor.moveToFirst()) {
                do {
                    String cid = oldChannelsCursor.getString(oldChannelsCursor.getColumnIndex("cid"));
                    // A stored channel survives if it is in the new list or still owns a PVR-only
                    // quality; a channel kept only for its PVR-only quality gets no operation at
                    // all.
                    if (channelsMap.containsKey(cid) || pvrOnlyChannelIds.contains(cid)) {
                        if (channelsMap.containsKey(cid)) {
                            // An update rather than delete-and-insert keeps the row's favorite
                            // column, because toChannelValues never writes favorite.
                            operations.add(ContentProviderOperation.newUpdate(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{cid}).withValues((ContentValues) channelsMap.get(cid)).build());
                            // The channel's new qualities are inserted after the head-of-batch
                            // delete has removed its old non PVR-only ones.
                            Iterator it = ((ArrayList) channelQualitiesMap.get(cid)).iterator();
                            while (it.hasNext()) {
                                operations.add(ContentProviderOperation.newInsert(QualitiesContract.qualitiesUri).withValues((ContentValues) it.next()).build());
                            }
                        }
                    } else {
                        operations.add(ContentProviderOperation.newDelete(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{cid}).build());
                    }
                    // Removing each handled cid leaves in channelsMap only channels that have no
                    // stored row, and the next loop inserts those.
                    channelsMap.remove(cid);
                } while (oldChannelsCursor.moveToNext());
            }
            oldChannelsCursor.close();
        }
        // Example: stored cids {a, b}, new list {b, c}, and neither is PVR-only. Then a is
        // deleted, b is updated and c is inserted, and both b and c are followed by inserts of
        // their qualities.
        for (ContentValues values : channelsMap.values()) {
            operations.add(ContentProviderOperation.newInsert(ChannelsContract.channelsUri).withValues(values).build());
            Iterator it;

            it = ((ArrayList) channelQualitiesMap.get(values.getAsString("cid"))).iterator();
            while (it.hasNext()) {
                operations.add(ContentProviderOperation.newInsert(QualitiesContract.qualitiesUri).withValues((ContentValues) it.next()).build());
            }
        }
        try {
            // Notification runs only if applyBatch returns without throwing.
            context.getContentResolver().applyBatch("com.mnet.player.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.debug(TAG, "Exception while channels delete/update: " + e.getMessage());
        }
    }

    public static void syncPvrOnlyChannels(Context context, List<Channel> channels) {
        // A null or empty list does nothing: stored PVR-only channels are neither deleted nor
        // notified.
        if (channels != null && !channels.isEmpty()) {
            Map<String, ArrayList<ContentValues>> channelQualitiesMap = new HashMap();
            Map<String, ContentValues> channelsMap = new HashMap();
            ArrayList<String> insertedChannels = new ArrayList();
            ArrayList<ContentProviderOperation> operations = new ArrayList();
            for (Channel channel : channels) {
                ArrayList<ContentValues> qualitiesList = new ArrayList(channel.getQualityList().size());
                for (Quality quality : channel.getQualityList()) {
                    qualitiesList.add(toQualityValues(channel.getCid(), quality));
                }
                // PVR-only channels are stored with an empty group name.
                ContentValues channelValues = toChannelValues("", channel);
                channelsMap.put(channel.getCid(), channelValues);
                // insertedChannels starts with every new cid and is pruned below to those with no
                // stored PVR-only row.
                insertedChannels.add(channel.getCid());
                channelQualitiesMap.put(channel.getCid(), qualitiesList);
            }
            // Only channels that currently own a PVR-only quality are compared, and unlike
            // syncChannels, this batch deletes no quality rows first.
            for (String channelId : getPvrOnlyChannelIds(context)) {
                if (channelsMap.containsKey(channelId)) {
                    operations.add(ContentProviderOperation.newUpdate(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{channelId}).withValues((ContentValues) channelsMap.get(channelId)).build());
                    Iterator it = ((ArrayList) channelQualitiesMap.get(channelId)).iterator();
                    while (it.hasNext()) {
                        operations.add(ContentProviderOperation.newInsert(QualitiesContract.qualitiesUri).withValues((ContentValues) it.next()).build());
                    }
                } else {
                    // A stored PVR-only channel missing from the new list loses its channel row;
                    // its quality rows are not touched by this batch.
                    operations.add(ContentProviderOperation.newDelete(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{channelId}).build());
                }
                // This is remove(Object), so it drops the first matching cid, and that channel is
                // not inserted again below.
                insertedChannels.remove(channelId);
            }
            Iterator it = insertedChannels.iterator();
            while (it.hasNext()) {
                ContentValues channelValues = (ContentValues) channelsMap.get((String) it.next());
                operations.add(ContentProviderOperation.newInsert(ChannelsContract.channelsUri).withValues(channelValues).build());
                Iterator qualityIterator = ((ArrayList) channelQualitiesMap.get(channelValues.getAsString("cid"))).iterator();
                while (qualityIterator.hasNext()) {
                    operations.add(ContentProviderOperation.newInsert(QualitiesContract.qualitiesUri).withValues((ContentValues) qualityIterator.next()).build());
                }
            }
            try {
                ContentProviderResult[] res = context.getContentResolver().applyBatch("com.mnet.player.provider.channel", operations);
                // res.length equals the number of operations applied.
                Logger.debug(TAG, "insertPvrOnlyChannels operations done: " + res.length);
                notifyChannelsChanged(context);
            } catch (Exception e) {
                Logger.debug(TAG, "Exception while pvr only channels delete/update: " + e.getMessage());
            }
        }
    }

    // The favorite column holds the position in the favorites list, or -1 for non-favorites.
    public static void syncFavorites(Context context, List<String> cids) {
        ArrayList<ContentProviderOperation> operations = new ArrayList();
        // The set gives quick membership checks, while cids keeps the order used as each
        // favorite's index.
        Set<String> resultCids = new HashSet(cids.size());
        resultCids.addAll(cids);
        // Only channels that are currently favorites are read, so channels outside this result are
        // handled by the loop after the cursor.
        Cursor channelsCursor = context.getContentResolver().query(ChannelsContract.channelsUri, FAVORITE_PROJECTION, "favorite != -1", null, null);
        if (channelsCursor != null) {
            if (channelsCursor.moveToFirst()) {
                do {
                    String cid = channelsCursor.getString(channelsCursor.getColumnIndex("cid"));
                    int order = channelsCursor.getInt(channelsCursor.getColumnIndex("favorite"));
                    if (resultCids.contains(cid)) {
                        // indexOf returns the first position, so a repeated cid takes its first
                        // index. Example: cids [x, y], stored x=1 and z=0, y not yet a favorite.
                        // Then x is updated to 0, z is reset to -1, and y stays in resultCids.
                        int index = cids.indexOf(cid);
                        // Favorites whose position is unchanged produce no operation.
                        if (order != index) {
                            operations.add(ContentProviderOperation.newUpdate(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{cid}).withValue("favorite", Integer.valueOf(index)).build());
                        }
                    } else {
                        operations.add(ContentProviderOperation.newUpdate(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{cid}).withValue("favorite", Integer.valueOf(-1)).build());
                    }
                    resultCids.remove(cid);
                } while (channelsCursor.moveToNext());
            }
            channelsCursor.close();
        }
        // The cids left here were not favorites before, and each one gets its list index. For a
        // cid with no channel row, the update's selection matches nothing.
        for (String cid : resultCids) {
            operations.add(ContentProviderOperation.newUpdate(ChannelsContract.channelsUri).withSelection("cid = ?", new String[]{cid}).withValue("favorite", Integer.valueOf(cids.indexOf(cid))).build());
        }
        try {
            // The batch may be empty when nothing changed; it is still applied and observers are
            // still notified.
            context.getContentResolver().applyBatch("com.mnet.player.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.debug(TAG, "Exception while favorites updating: " + e.getMessage());
        }
    }

    /**
     * Returns each channel_id that has at least one PVR-only quality row, once each, in cursor
     * order; a linear contains check removes repeats.
     */
    private static ArrayList<String> getPvrOnlyChannelIds(Context context) {
        Cursor qualitiesCursor = context.getContentResolver().query(QualitiesContract.qualitiesUri, CHANNEL_ID_PROJECTION, PVR_ONLY_SELECTION, null, null);
        ArrayList<String> pvrOnlyChannelIds = new ArrayList();
        if (qualitiesCursor != null) {
            // The getCount check guards the do-while, so it never reads from an empty cursor.
            if (qualitiesCursor.getCount() > 0) {
                qualitiesCursor.moveToFirst();
                do {
                    String channelId = qualitiesCursor.getString(qualitiesCursor.getColumnIndex("channel_id"));
                    if (!pvrOnlyChannelIds.contains(channelId)) {
                        pvrOnlyChannelIds.add(channelId);
                    }
                } while (qualitiesCursor.moveToNext());
            }
            qualitiesCursor.close();
        }
        return pvrOnlyChannelIds;
    }

    private static void notifyChannelsChanged(Context context) {
        // Observers are notified only on the joined URI, which is also the URI
        // QualitiesContract.getUris reports.
        context.getContentResolver().notifyChange(ChannelsWithQualitiesContract.channelsWithQualitiesUri, null);
    }

    public static void clearQualities(Context context) {
        // Removes every quality row but leaves channel rows in place.
        context.getContentResolver().delete(QualitiesContract.qualitiesUri, null, null);
        notifyChannelsChanged(context);
    }

    public static void clearChannels(Context context) {
        // Removes every channel row; quality rows are not deleted by this call.
        context.getContentResolver().delete(ChannelsContract.channelsUri, null, null);
        notifyChannelsChanged(context);
    }

    /**
     * Builds a channel row without the favorite column, so inserts from it rely on the provider's
     * default and updates leave the stored order alone.
     */
    private static ContentValues toChannelValues(String groupName, Channel channel) {
        ContentValues values = new ContentValues();
        Integer num;
        values.put("cid", channel.getCid());
        values.put("group_name", groupName);
        values.put("title", channel.getTitle());
        // Booleans are stored as 1 or 0.
        values.put("recording", Integer.valueOf(channel.isRecordingAvailable() ? 1 : 0));
        String str = "selective_recall_seconds";
        // A null selective recall value is stored as -1, so the column always holds an integer.
        if (channel.getSelectiveRecallSeconds() == null) {
            num = Integer.valueOf(-1);
        } else {
            num = channel.getSelectiveRecallSeconds();
        }
        values.put(str, num);
        values.put("number", Integer.valueOf(channel.getNumber()));
        return values;
    }

    /**
     * Stream types are stored as the text of a JSON array of their serialized values, in list
     * order, so two types give a two-element array string.
     */
    private static ContentValues toQualityValues(String cid, Quality quality) {
        ContentValues values = new ContentValues();
        JSONArray streamTypes = new JSONArray();
        Iterator it = quality.getStreamTypeList().iterator();
        while (it.hasNext()) {
            streamTypes.put(((StreamType) it.next()).serialized);
        }
        values.put("channel_id", cid);
        values.put("level", quality.getLevel().serialized);
        values.put("stream_types", streamTypes.toString());
        values.put("title", quality.getTitle());
        values.put("availability", quality.getAvailability().serialized);
        values.put("logo_token", quality.getLogoToken());
        // The DRM flag is stored as 1 or 0, like the recording flag on channel rows.
        values.put("drm_required", Integer.valueOf(quality.isDrmRequired() ? 1 : 0));
        return values;
    }
}
