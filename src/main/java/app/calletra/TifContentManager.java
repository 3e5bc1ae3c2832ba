/*
 * Keeps the TV input framework's channel and program tables in step with the app's channel groups
 * and EPG lists. scheduleChannelInsert and scheduleEpgInsert hand work to one single-thread
 * executor and share channelFuture, epgFuture and pendingEpgInsert under this object's monitor. An
 * EPG request that arrives while a channel task runs is parked and started by
 * resumePendingEpgInsert once channels are written. Channels are tied to app data by storing the
 * cid in COLUMN_INTERNAL_PROVIDER_DATA. getExistingChannelUris reads that cid back to choose
 * between insert, update and delete, and to find the channel a program belongs to.
 */
package app.calletra;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.util2.ChannelCursorReader;
import app.util2.ChannelProviderContract;
import app.util2.NetworkMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A manager, that takes care of adding and updating channels and programs to the TIF content provider
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TifContentManager {

    private static final String TAG = "l";

    private final Context context;

    private final ContentResolver contentResolver;

    private final ChannelCursorReader channelMapper;

    /**
     * these Futures help to serialize insertion of channels and programs
     */
    private ScheduledFuture channelFuture, epgFuture;

    /**
     * Having one thread means scheduled channel and EPG tasks never run at the same time, even
     * when both futures are live.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Only isConnected() is used, and it decides whether channel logos are loaded after a
     * successful channel insert.
     */
    private final NetworkMonitor featureToggles;

    /**
     * Used only to construct the ChannelLogoLoader that scheduleChannelInsert starts after
     * channels are written.
     */
    private final InsertUrlFactory inputRegistry;

    private final ThumbnailUrlBuilder imageUrlBuilder;

    private final ChannelLogoUrlBuilder logoUrlBuilder;

    /**
     * Channel filter
     */
    private final ChannelAvailabilityChecker channelFilter;

    /**
     * pending EPG data insert, waiting for channels to complete
     */
    private Runnable pendingEpgInsert = null;

    TifContentManager(Context context, ContentResolver contentResolver, ChannelCursorReader channelMapper,
                      NetworkMonitor featureToggles, InsertUrlFactory inputRegistry,
                      ThumbnailUrlBuilder imageUrlBuilder, ChannelLogoUrlBuilder logoUrlBuilder,
                      ChannelAvailabilityChecker channelFilter) {
        this.context = context;
        this.contentResolver = contentResolver;
        this.channelMapper = channelMapper;
        this.featureToggles = featureToggles;
        this.inputRegistry = inputRegistry;
        this.imageUrlBuilder = imageUrlBuilder;
        this.logoUrlBuilder = logoUrlBuilder;
        this.channelFilter = channelFilter;
    }

    /**
     * Both map builders read these two columns. _ID gives the framework row id and the provider
     * data column holds the cid.
     */
    static final String[] CHANNEL_PROJECTION = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA
    };


    /**
     * create a map, that maps channel cids to the corresponding URIs created by the TIF system
     *
     * @return a map of <cid, TIF-channel URI>
     */
    private Map<String, Uri> getExistingChannelUris() {
        // With no input id the map is empty. insertPrograms then does nothing, and insertChannels
        // treats every channel as new.
        final String inputId = findTvInputId();

        if (inputId == null) {
            return new HashMap<>();
        }

        Cursor cursor = contentResolver.query(TvContract.buildChannelsUriForInput(inputId),
                                              CHANNEL_PROJECTION, null, null, null);
        Map<String, Uri> channelIds;
        if (cursor != null) {
            // The map is presized to the row count because at most one entry is added per row.
            channelIds = new HashMap<>(cursor.getCount());
        } else {
            channelIds = new HashMap<>();
        }

        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(TvContract.Channels._ID);

            do {

                if (cursor.getType(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)) ==
                    Cursor.FIELD_TYPE_BLOB) {
                    // Channels whose internal provider data is a blob are deleted;
                    // only channels with a cid as internal provider data are synced.
                    contentResolver.delete(TvContract.buildChannelUri(cursor.getInt(idIndex)),
                                           null, null);
                } else {
                    // A row with an empty cid, or with id -1, is left out of the map and so is
                    // never updated or deleted by insertChannels. If two rows share a cid, the
                    // later one replaces the earlier.
                    String cid = cursor.getString(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA));
                    long ciId = cursor.getLong(idIndex);
                    if (!TextUtils.isEmpty(cid) && ciId != -1) {
                        channelIds.put(cid, TvContract.buildChannelUri(ciId));
                    }
                }

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return channelIds;
    }

    /**
     * create a map to fill channel logos
     *
     * @return a map of <channel logo uri, logo url>
     */
    Map<Uri, String> getChannelLogoUrls() {
        // Builds logo targets for each synced channel. It looks up the app's ChannelData by cid
        // and asks logoUrlBuilder for a 210x120 logo on black.
        Map<Uri, String> uriMap = new HashMap<>();
        String inputId = findTvInputId();

        if (inputId == null) {
            return uriMap;
        }

        Cursor cursor = contentResolver.query(TvContract.buildChannelsUriForInput(inputId),
                                              CHANNEL_PROJECTION,
                                              null,
                                              null,
                                              null);

        if (cursor != null && cursor.moveToFirst()) {

            do {
                long ciId = cursor.getLong(cursor.getColumnIndex(TvContract.Channels._ID));

                if (cursor.getType(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)) ==
                    Cursor.FIELD_TYPE_BLOB) {
                    contentResolver.delete(TvContract.buildChannelUri(ciId), null, null);
                    // In a do-while, continue jumps to the moveToNext() condition, so the loop
                    // goes on with the next row.
                    continue;
                }

                String cid = cursor.getString(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA));

                // This runs one content provider query per channel row, so the cost grows with the
                // number of channels.
                ChannelData channelData = findChannelByCid(cid);

                if (channelData != null) {
                    Uri uri = TvContract.buildChannelLogoUri(TvContract.buildChannelUri(ciId));
                    String url = logoUrlBuilder
                            .buildLogoUrl(channelData, ChannelData.DIMEN_210_120, LogoBackColor.BLACK, true);
                    // A channel for which no logo URL can be built gets no entry, so the map can
                    // hold fewer entries than there are rows.
                    if (url != null) {
                        uriMap.put(uri, url);
                    }
                }

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return uriMap;
    }

    public boolean isTvInputAvailable() {
        // Only checks that the TV input system service exists, not that this app's input is
        // registered, so callers still check findTvInputId.
        return context.getSystemService(Context.TV_INPUT_SERVICE) != null;
    }

    /**
     * find the id of the TIF input service
     *
     * @return an input id, or null, if the service could not be found
     */
    String findTvInputId() {
        // Looks for the input whose service class name equals TifService's. The first match wins,
        // and null is returned when none matches.
        TvInputManager manager = (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);

        if (manager == null) {
            return null;
        }

        try {
            List<TvInputInfo> list = manager.getTvInputList();

            for (TvInputInfo info : list) {
                if (TifService.class.getName().equals(info.getServiceInfo().name)) {
                    return info.getId();
                }
            }
        } catch (RuntimeException e) {
            // a failing input list query is treated as no input found
            return null;
        }

        return null;
    }

    /**
     * Synchronized with scheduleChannelInsert and resumePendingEpgInsert so the checks and updates
     * of the futures and the pending slot happen as one step.
     */
    public synchronized void scheduleEpgInsert(final List<ChannelProgramList> channelProgramListList) {
        if (!isTvInputAvailable()) {
            return;
        }

        final Runnable epgInsert = () -> insertPrograms(channelProgramListList);

        if (channelFuture != null && !channelFuture.isDone()) {
            // Only one request can be parked, so a later EPG request made while channels are still
            // being written replaces an earlier one.
            pendingEpgInsert = epgInsert;
            Logger.debug(TAG, "TIF EPG insert will be postponed until CHANNEL TIF insert completes");
            return;
        }

        // If an EPG task is already running, this request is dropped and not queued.
        if (epgFuture != null && !epgFuture.isDone()) {
            Logger.debug(TAG, "Tried to insert EPG data into TIF, but one task is already ongoing");
        } else {
            // A zero delay runs the task as soon as the single executor thread is free.
            epgFuture = executor.schedule(epgInsert, 0, TimeUnit.SECONDS);
        }
    }

    public void clearChannels() {
        String inputId = findTvInputId();

        // Without an input id nothing is deleted, so the program table is only cleared when this
        // app's input exists.
        if (inputId == null) {
            return;
        }

        // delete all channels first
        contentResolver.delete(TvContract.buildChannelsUriForInput(inputId), null, null);

        // delete all programs
        contentResolver.delete(TvContract.Programs.CONTENT_URI, null, null);
    }


    /**
     * inserts a program info into the TV guide
     */
    public void insertProgram(ProgramInfo programInfo) {
        // Unlike scheduleEpgInsert, this writes on the caller's thread and does not wait for a
        // running channel insert.
        if (!isTvInputAvailable()) {
            return;
        }

        if (findTvInputId() == null) {
            return;
        }

        // The single program is wrapped as a one-entry list for its cid, so it goes through the
        // same delete-then-insert path as a full EPG update.
        final List<ProgramInfo> entries = Collections.singletonList(programInfo);
        final List<ChannelProgramList> channelProgramListList = new ArrayList<>();
        channelProgramListList.add(new ChannelProgramList(programInfo.getCid(), entries));

        insertPrograms(channelProgramListList);
    }

    /**
     * insert the given programs into the TV guide database
     *
     */
    void insertPrograms(List<ChannelProgramList> channelProgramListList) {

        // Programs can only be attached to channels already in the framework, so this reads the
        // cid-to-URI map first. When the map is empty it returns before building any operations.
        Map<String, Uri> channelUris = getExistingChannelUris();
        List<ArrayList<ContentProviderOperation>> lists = new ArrayList<>();

        if (channelUris.isEmpty()) { // no channels in TIF yet
            return;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (ChannelProgramList channelPrograms : channelProgramListList) {
            // Programs whose cid has no framework channel are skipped without notice.
            final Uri channelUri = channelUris.get(channelPrograms.getCid());

            if (channelUri == null) {
                // TIF service does not yet contain channel for this program info
                continue;
            }

            final List<ProgramInfo> programInfoList = channelPrograms.getProgramInfoList();
            for (ProgramInfo programInfo : programInfoList) {
                // Deleting by channel id and start time first means sending the same program again
                // replaces its row instead of adding a duplicate.
                final ContentProviderOperation programDeleter =
                        ContentProviderOperation.newDelete(TvContract.Programs.CONTENT_URI)
                                .withSelection(TvContract.Programs.COLUMN_CHANNEL_ID + "=? AND "
                                                + TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS + "=?",
                                        new String[]{channelUri.getLastPathSegment(),
                                                String.valueOf(programInfo.getStartInMillis())})
                                .build();
                // The channel id is the numeric last path segment of the channel URI, so both
                // operations refer to the same framework row.
                final ContentProviderOperation programInserter =
                        ContentProviderOperation.newInsert(TvContract.Programs.CONTENT_URI)
                                .withValue(TvContract.Programs.COLUMN_CHANNEL_ID,
                                        Long.valueOf(channelUri.getLastPathSegment()))
                                .withValues(buildProgramValues(programInfo))
                                .build();
                // batches hold at most 1000 operations
                if (operations.size() + 2 <= 1000) {
                    // Each program takes a delete and an insert, so 2500 programs become five
                    // batches of 1000 operations.
                    operations.add(programDeleter);
                    operations.add(programInserter);
                } else {
                    // When another pair would pass 1000 operations, the current batch is closed
                    // and the pair starts a new one, so a delete is never split from its insert.
                    lists.add(operations);
                    operations = new ArrayList<>();
                    operations.add(programDeleter);
                    operations.add(programInserter);
                }
            }
        }


        // add last non-filled batch list
        lists.add(operations);
        // The last batch is always added, so when nothing matched, one empty batch is still
        // applied.
        for (ArrayList<ContentProviderOperation> oneOfTheChunks : lists) {

            try {
                Logger.debug(TAG, "Inserting " + oneOfTheChunks.size() + " programs into TIF guide");
                // Each batch is applied on its own. A failed batch is logged, and the batches
                // after it are still tried.
                final ContentProviderResult[] results = contentResolver.applyBatch(TvContract.AUTHORITY, oneOfTheChunks);
                Logger.debug(TAG, "Inserted " + results.length + " programs into TIF guide");
            } catch (OperationApplicationException e) {
                Logger.error(TAG, "Caught OperationApplicationException while inserting programs into TIF guide: " + e
                        .getMessage());
            } catch (RemoteException e) {
                Logger.error(TAG, "Caught RemoteException while inserting programs into TIF guide: " + e
                        .getMessage());
            }
        }
    }

    /**
     * insert the given channels into the TV guide database
     *
     * @param categories a list of channel categories to be inserted
     * @return true, if the insert was successful
     */
    boolean insertChannels(List<ChannelGroup> categories) {
        // Matches each playable channel to an existing framework row by cid. Matched rows are
        // updated, unmatched channels inserted, and rows left unclaimed deleted, all in one
        // applyBatch call.
        Map<String, Uri> existingChannels = getExistingChannelUris();

        // new channels are inserted, existing ones are updated
        ArrayList<ContentProviderOperation> channelOperations = new ArrayList<>();

        // Display numbers follow the channel's position across all groups in order, starting at 1.
        int channelNumber = 1;

        for (ChannelGroup category : categories) {
            for (Channel currentChannel : category.getChannelList()) {
                String cid = currentChannel.getCid();
                if (channelFilter.hasPlayableQuality(currentChannel)) {
                    ContentValues channelValues = buildChannelValues(currentChannel, channelNumber);
                    Uri existingChannel = existingChannels.get(cid);

                    // A cid already in the framework gets an update of its existing row, and a new
                    // cid gets an insert.
                    final ContentProviderOperation channelInserter = existingChannel == null ?
                            ContentProviderOperation.newInsert(TvContract.Channels.CONTENT_URI)
                                    .withValues(channelValues)
                                    .build() :
                            ContentProviderOperation.newUpdate(existingChannel)
                                    .withValues(channelValues)
                                    .build();
                    channelOperations.add(channelInserter);
                    // Removing the cid marks the row as kept. If a cid appears twice in the
                    // groups, the second copy no longer finds the row and is inserted as a new
                    // channel.
                    existingChannels.remove(cid);
                }

                // The counter also advances for channels that fail the quality check. For example,
                // with three channels where the second is not playable, the synced channels get
                // numbers 1 and 3.
                channelNumber++;
            }
        }

        // clean up the rest: those which existed before but will not be used anymore
        for (Uri existingChannel : existingChannels.values()) {
            // Anything still in the map matched no playable channel in this update, so its row is
            // removed.
            channelOperations.add(ContentProviderOperation.newDelete(existingChannel).build());
        }

        try {
            Logger.debug(TAG, "Inserting " + channelOperations.size() + " channels into TIF");
            contentResolver.applyBatch(TvContract.AUTHORITY, channelOperations);
            return true;
        } catch (OperationApplicationException | RemoteException e) {
            Logger.debug(TAG,
                         "Caught OperationApplicationException while inserting channels into TIF guide: " +
                         e.getMessage());
        }

        // false tells the caller the batch failed. scheduleChannelInsert then skips logo loading
        // and discards any parked EPG insert.
        return false;
    }

    /**
     * A channel request that arrives while one is running is dropped. Otherwise a task is
     * scheduled that writes channels, may load logos, and then releases any parked EPG insert.
     */
    public synchronized void scheduleChannelInsert(final List<ChannelGroup> channelGroups) {
        if (!isTvInputAvailable()) {
            return;
        }

        if (channelFuture != null && !channelFuture.isDone()) {
            Logger.debug(TAG, "Tried to insert CHANNEL data into TIF, but one task is already ongoing");
        } else {

            final Runnable channelRunnable = new Runnable() {
                @Override
                public void run() {
                    // Returning here skips resumePendingEpgInsert, so a parked EPG insert is
                    // neither scheduled nor cleared by this run.
                    if (findTvInputId() == null) {
                        return;
                    }

                    boolean success = insertChannels(channelGroups);
                    // Logos are loaded only after a successful insert and when the network monitor
                    // reports a connection.
                    if (success && featureToggles.isConnected()) {
                        new ChannelLogoLoader(inputRegistry, TifContentManager.this).loadCalleTra();
                    }

                    // if pending EPG insert should be resumed
                    resumePendingEpgInsert(success);
                }
            };

            // The future is stored while holding the lock, so scheduleEpgInsert sees a running
            // channel task and parks EPG requests behind it.
            channelFuture = executor.schedule(channelRunnable, 0, TimeUnit.SECONDS);
        }
    }

    /**
     * Maps one ProgramInfo to framework program columns. The channel id column is set separately
     * by insertPrograms.
     */
    private ContentValues buildProgramValues(ProgramInfo program) {
        ContentValues programValues = new ContentValues();

        programValues.put(TvContract.Programs.COLUMN_TITLE, program.getTitle());
        programValues.put(TvContract.Programs.COLUMN_EPISODE_TITLE, program.getEpisodeTitle());
        programValues.put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS,
                          program.getStartInMillis());
        programValues.put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS,
                          program.getEndInMillis());
        programValues.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION,
                          program.getDescription());
        // The same description fills both the short and the long description columns.
        programValues.put(TvContract.Programs.COLUMN_LONG_DESCRIPTION,
                          program.getDescription());
        // Thumbnail and poster art are both built from the program's single image token, in two
        // different resolutions.
        programValues.put(TvContract.Programs.COLUMN_THUMBNAIL_URI,
                          imageUrlBuilder.buildImageUrl(
                                  program.getImageToken(), ImageResolution.ResolutionThumbnail));
        programValues.put(TvContract.Programs.COLUMN_POSTER_ART_URI,
                          imageUrlBuilder.buildImageUrl(
                                  program.getImageToken(), ImageResolution.ResolutionDetailLow));

        return programValues;
    }

    /**
     * findTvInputId is called again for every channel, so each channel row costs one
     * TvInputManager list lookup.
     */
    private ContentValues buildChannelValues(Channel channel, int channelNumber) {
        final String inputId = findTvInputId();
        ContentValues channelValues = new ContentValues();

        channelValues.put(TvContract.Channels.COLUMN_INPUT_ID, inputId);
        channelValues.put(TvContract.Channels.COLUMN_DISPLAY_NUMBER,
                          Integer.toString(channelNumber));
        channelValues.put(TvContract.Channels.COLUMN_DISPLAY_NAME, channel.getTitle());
        // The original network id reuses the position number, so it changes whenever the channel
        // order changes.
        channelValues.put(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID, channelNumber);
        // Storing the cid here is what lets getExistingChannelUris match this row on later syncs.
        channelValues.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, channel.getCid());
        channelValues.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_OTHER);

        return channelValues;
    }

    /**
     * Reads the app's own channel provider by cid and maps the cursor rows through channelMapper.
     * It returns the first result, or null when the cursor is null, empty, or maps to no channels.
     */
    ChannelData findChannelByCid(String cid) {

        final String selection = "cid=? ";
        String[] selectionParams = {cid};
        final Cursor cursor = contentResolver.query(ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri,
                                                    ChannelProviderContract.channelColumns,
                                                    selection,
                                                    selectionParams,
                                                    null);

        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        // The cursor is already on its first row when it is handed to channelMapper.
        final List<ChannelData> list = channelMapper.readChannelList(cursor);

        cursor.close();

        if (list.isEmpty()) {
            return null;
        }

        return list.get(0);
    }

    /**
     * inserting channels must always be completed, before EPG inserting is possible.
     * <p/>
     * Any pending EPG insert request has to wait, until the insertion of channels is complete.
     * This method can be called to resume a pending EPG insert.
     *
     * @param channelInsertSuccessful true, if channel insert finished successfully
     */
    private synchronized void resumePendingEpgInsert(boolean channelInsertSuccessful) {
        // the channel task is finishing, so later EPG requests must not be parked anymore
        channelFuture = null;
        // A parked EPG insert is started only if the channel write succeeded. Otherwise it is
        // discarded, because its programs would have no channels to attach to.
        if (pendingEpgInsert != null) {
            if (channelInsertSuccessful) {
                if (epgFuture != null && !epgFuture.isDone()) {
                    Logger.debug(TAG, "Tried to resume pending TIF EPG insert, but one task is already ongoing");
                } else {
                    // If an EPG task is already running, the parked one is not scheduled, and it
                    // is still cleared below.
                    epgFuture = executor.schedule(pendingEpgInsert, 0, TimeUnit.SECONDS);
                    Logger.debug(TAG, "Resuming pending TIF EPG insert");
                }
            } else {
                Logger.debug(TAG,"Ignoring pending TIF EPG insert, because channel insert failed");
            }
            // The slot is cleared in both cases, so a parked request runs at most once.
            pendingEpgInsert = null;
        }
    }
}
